// Stand-in for mcxtzhang SuspensionIndexBar indexlib (not served): draws a group title above the first item of each group, and keeps the current group's title pinned at the top.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/** Item i of the data is adapter position i. */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight, padding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        padding = (int) (16 * density);
        background.setColor(Color.parseColor("#FFDFDFDF"));
        text.setColor(Color.parseColor("#FF999999"));
        // The title text size here is 16 times the density, so it ignores the user's font scale,
        // unlike the library, which sizes it as 16sp.
        text.setTextSize(16 * density);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private String tag(int position) {
        return mDatas != null && position >= 0 && position < mDatas.size() && mDatas.get(position).isShowSuspension()
                ? mDatas.get(position).getSuspensionTag() : null;
    }

    /** The item opens a group: it has a tag unlike the item before it. */
    private boolean startsGroup(int position) {
        String tag = tag(position);
        return tag != null && (position == 0 || !tag.equals(tag(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (startsGroup(position)) drawTitle(c, parent, child.getTop() - titleHeight, tag(position));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With a layout manager that is not a LinearLayoutManager, this stub returns without
        // drawing a pinned title, whereas the library casts to LinearLayoutManager and so throws.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = tag(first);
        if (tag == null) return;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up.
        if (holder != null && startsGroup(first + 1) && holder.itemView.getBottom() < top + titleHeight) {
            top = holder.itemView.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, background);
        Paint.FontMetrics fm = text.getFontMetrics();
        float baseline = top + (titleHeight - fm.bottom - fm.top) / 2;
        c.drawText(tag, parent.getPaddingLeft() + padding, baseline, text);
    }
}
