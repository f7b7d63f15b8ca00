/*
 * Builds a two-item horizontal menu in code and shows it in a PopupWindow to the left of an
 * anchor. Callers set the listener, position and post through the chained setters before
 * showPopupWindow; the click handlers read those fields at tap time. Tapping 赞 dismisses the menu
 * and reports the position. Tapping 评论 dismisses it and, when a post is set, sends a
 * CommunityCommentConfig with the post id, the position and the PUBLIC type.
 */
package com.telbedor.hmt.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbedor.hmt.bean.resp.CommunityCommentConfig;
import com.telbedor.hmt.bean.resp.CommunityInfo;
import com.telbedor.hmt.interfaces.OnActionClickListener;

/**
 * The small menu beside a post's comment button: "赞" (or "取消" when already liked) and "评论".
 * Both close the menu and tell the listener about the post at the current position.
 */
public class CommentOrPraisePopupWindow extends PopupWindow {
    private final TextView praiseView;
    private final LinearLayout contentView;
    private OnActionClickListener onPraiseOrCommentClickListener;
    /**
     * Index of the post in the caller's list; it stays 0 if never set.
     */
    private int currentPosition;
    /**
     * Needed by the comment item; while this is null, tapping 评论 only closes the menu.
     */
    private CommunityInfo communityInfo;

    public CommentOrPraisePopupWindow(Context context) {
        super(context);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setBackgroundColor(Color.parseColor("#4C5154"));
        praiseView = createItem(context, "赞");
        TextView commentView = createItem(context, "评论");
        contentView.addView(praiseView);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#3A3E40"));
        // A 1px-wide divider stretched to the height of the row.
        contentView.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.addView(commentView);

        praiseView.setOnClickListener(v -> {
            // Dismissing first closes the menu before the listener acts.
            dismiss();
            if (onPraiseOrCommentClickListener != null) {
                onPraiseOrCommentClickListener.onPraiseClick(currentPosition);
            }
        });
        commentView.setOnClickListener(v -> {
            dismiss();
            // Unlike praise, a comment also needs the post, so both the listener and the post must
            // be set for anything to be sent.
            if (onPraiseOrCommentClickListener != null && communityInfo != null) {
                CommunityCommentConfig config = new CommunityCommentConfig();
                config.setCommunityId(communityInfo.getId());
                config.setCirclePosition(currentPosition);
                config.setCommentType(CommunityCommentConfig.Type.PUBLIC);
                onPraiseOrCommentClickListener.onCommentClick(config);
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable, outside-touchable and a non-null background together let an outside touch or
        // Back close the popup. The transparent background leaves the row's own colour visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView createItem(Context context, String text) {
        // Base of 12dp: horizontal padding is 3/2 of it and vertical padding 2/3. At density 2 the
        // base is 24px, giving 36px horizontal and 16px vertical.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(14);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding * 3 / 2, padding * 2 / 3, padding * 3 / 2, padding * 2 / 3);
        return item;
    }

    public CommentOrPraisePopupWindow setOnPraiseOrCommentClickListener(OnActionClickListener listener) {
        this.onPraiseOrCommentClickListener = listener;
        return this;
    }

    public CommentOrPraisePopupWindow setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public CommentOrPraisePopupWindow setCommunityInfo(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        // The label shows whether the post is already liked; communityInfo must not be null here.
        praiseView.setText(communityInfo.isPraise() ? "取消" : "赞");
        return this;
    }

    /**
     * Shows the menu to the left of the anchor, vertically centred on it.
     */
    public void showPopupWindow(View anchor) {
        // The popup is not shown yet, so its size comes from measuring the content with
        // unspecified specs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The menu's right edge meets the anchor's left edge. For example, an anchor at (600, 800)
        // with height 60 and an 300x80 menu give x = 300 and y = 800 - (80 - 60) / 2 = 790.
        int x = location[0] - contentView.getMeasuredWidth();
        int y = location[1] - (contentView.getMeasuredHeight() - anchor.getHeight()) / 2;
        // x is clamped to 0 so a wide menu is not placed past the left edge of the window; y is
        // not clamped.
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), y);
    }
}
