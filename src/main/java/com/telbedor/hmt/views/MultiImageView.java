/*
 * Lays out a post's photos as views that are rebuilt on each setList call. A single photo gets a
 * width of 180dp and a height from its aspect ratio, clamped to 84..240dp. Several photos go into
 * 84dp square cells, three per row or two per row for exactly four, with 4dp gaps between rows and
 * cells. Each cell loads its URL with Glide and reports its own view and list index when tapped.
 */
package com.telbedor.hmt.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.bean.resp.PhotoInfo;

import java.util.List;

/**
 * The images of a community post: one image at its own aspect ratio, several in rows of three
 * (four in two rows of two). A tap reports the tapped image view and its index.
 */
public class MultiImageView extends LinearLayout {
    /**
     * Width of a lone image, and also its height when the photo's size is unknown.
     */
    private static final int SINGLE_DP = 180;
    private static final int CELL_DP = 84;
    private static final int GAP_DP = 4;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoInfo> list) {
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() == 1) {
            PhotoInfo photo = list.get(0);
            int width = dp(SINGLE_DP);
            int height = width;
            // With a known size, height is width*h/w, clamped. At density 2 the width is 360px: a
            // 1000x2000 photo gives 720, cut to 480 (240dp); a 2000x500 photo gives 90, raised to
            // 168 (84dp).
            if (photo.w > 0 && photo.h > 0) {
                height = Math.max(dp(CELL_DP), Math.min(dp(SINGLE_DP * 4 / 3), width * photo.h / photo.w));
            }
            addView(createImageView(photo, 0), new LayoutParams(width, height));
            return;
        }
        // Four photos form a 2x2 grid; any other count uses 3 columns, so 5 photos give rows of 3
        // and 2.
        int columns = list.size() == 4 ? 2 : 3;
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at each multiple of columns; only the first row has no top margin.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : dp(GAP_DP);
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(dp(CELL_DP), dp(CELL_DP));
            // The first cell in each row has no left gap, so the gaps fall only between cells.
            params.leftMargin = i % columns == 0 ? 0 : dp(GAP_DP);
            row.addView(createImageView(list.get(i), i), params);
        }
    }

    private ImageView createImageView(PhotoInfo photo, final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#E0E0E0"));
        imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        // Glide fetches the image asynchronously into the view, while the grey background shows
        // until it arrives.
        GlideApp.with(getContext()).load(photo.url).into(imageView);
        return imageView;
    }

    private int dp(int value) {
        // Truncates toward zero: at density 1.5, 4dp becomes 6px and 84dp becomes 126px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
