/*
 * Full-screen image pager started through startImagePagerActivity, which packs the URL list, the
 * start index and the thumbnail size into the Intent that initViews later reads. initViews
 * installs ImageAdapter, builds the dot row, then jumps to the start page. From then on the
 * page-change listener keeps the dots in step through selectGuide. ImageAdapter creates one
 * Glide-loaded ImageView per page and removes it when the pager drops the page, so only the pages
 * the pager keeps alive hold views.
 */
package com.telbedor.hmt.activity.other;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of a post's images, opened at the tapped one, with one dot per image in
 * guideGroup. A tap on an image closes the pager.
 */
public class ImagePagerActivity extends BaseActivity {
    /**
     * Extra keys shared by startImagePagerActivity, which writes them, and initViews, which reads
     * them; the two must stay equal.
     */
    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";
    private static final String INTENT_IMAGESIZE = "imagesize";

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.guideGroup)
    LinearLayout guideGroup;

    private List<String> imgUrls;
    /**
     * Dots in page order, so index i marks page i; the list stays empty when there are fewer than
     * two images.
     */
    private List<ImageView> guideViews = new ArrayList<>();

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra accepts only that type;
     * ImageSize travels as a Serializable extra.
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initViews() {
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // Without the URL extra the pager shows no pages and no dots instead of failing.
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        // Falls back to the first image when no position was passed.
        int startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectGuide(position);
            }
        });
        // The dots must exist before selectGuide runs, or it finds nothing to mark. setCurrentItem
        // reports no page change when the target is already current, as with a start of 0, so the
        // start dot is marked directly afterwards.
        addGuideViews();
        viewPager.setCurrentItem(startPos);
        selectGuide(startPos);
    }

    @Override
    protected void initData() {
    }

    /**
     * One dot per image; none for a single image.
     */
    private void addGuideViews() {
        guideGroup.removeAllViews();
        guideViews.clear();
        if (imgUrls.size() < 2) {
            return;
        }
        // Eight density-independent pixels converted to pixels: at density 2.0 each dot is 16 px
        // square, with 8 px of margin on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imgUrls.size(); i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            guideGroup.addView(dot, params);
            guideViews.add(dot);
        }
    }

    /**
     * Marks the dot at position as focused and all others as normal; an out-of-range position or
     * an empty dot list leaves no dot focused.
     */
    private void selectGuide(int position) {
        for (int i = 0; i < guideViews.size(); i++) {
            guideViews.get(i).setImageResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
            guideViews.get(i).setSelected(i == position);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            // Glide's fitCenter matches the view's FIT_CENTER, so the whole image shows, scaled to
            // fit.
            GlideApp.with(ImagePagerActivity.this).load(imgUrls.get(position)).fitCenter().into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the same ImageView that instantiateItem added, so removing it undoes
            // that call.
            container.removeView((View) object);
        }
    }

    /**
     * Size of the tapped thumbnail, passed along with the URLs.
     */
    public static class ImageSize implements Serializable {
        /**
         * Serializable so the size can travel in an Intent extra; both values are fixed at
         * construction.
         */
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
