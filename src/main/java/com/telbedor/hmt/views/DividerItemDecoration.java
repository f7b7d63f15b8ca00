/*
 * Draws the theme's list divider between RecyclerView items. getItemOffsets reserves thickness
 * pixels below each item in a vertical list, or to its right otherwise. onDraw paints the drawable
 * into that same gap for each attached child. Both steps call thickness, so the reserved gap and
 * the painted line always match.
 */
package com.telbedor.hmt.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线, 使用主题的 android:listDivider.
 * orientation 为列表的方向: LinearLayoutManager.VERTICAL(1) 在项与项之间画横线,
 * LinearLayoutManager.HORIZONTAL(0) 画竖线.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Reads android:listDivider from the context's theme; the TypedArray is recycled as soon
        // as the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        // Falls back to a light grey colour when the theme defines no divider. A ColorDrawable has
        // no intrinsic size, so thickness gives 1px for it.
        this.divider = drawable != null ? drawable : new ColorDrawable(0xFFE5E5E5);
    }

    private int thickness() {
        int size = orientation == LinearLayoutManager.VERTICAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A non-positive intrinsic size (-1 for colour or sized-less drawables) becomes 1px, so
        // the gap and the line never vanish.
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every item gets the gap, including the last one.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = thickness();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Position comes from the child's layout bounds plus its margin; the view's
                // translation is not included.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's width inside its horizontal padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
