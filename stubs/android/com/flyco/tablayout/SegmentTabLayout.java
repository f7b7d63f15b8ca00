// Stand-in for FlycoTabLayout's SegmentTabLayout (not served): a row of equal, outlined segments; the current one is filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    /**
     * Colors, corners and sizes are fixed here, and the tl_ attributes that FlycoTabLayout reads
     * from the AttributeSet are ignored.
     */
    private static final int COLOR = Color.parseColor("#2663A4");
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke((int) getResources().getDisplayMetrics().density, COLOR);
        outline.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        setBackground(outline);
    }

    /** One segment per title, in order; the first is current. */
    public void setTabData(String[] titles) {
        // FlycoTabLayout throws IllegalStateException for null or empty titles; here an empty
        // array just leaves the row empty, with no tab current.
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setSingleLine(true);
            tab.setPadding(pad * 2, pad, pad * 2, pad);
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrentTab(0);
    }

    /** Marks a tab current without telling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : COLOR);
            tab.setBackgroundColor(selected ? COLOR : Color.TRANSPARENT);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
