// Stand-in for jingchen PullToRefresh (not served): an ExpandableListView that tells PullToRefreshLayout when it is at its top or end.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullableExpandableListView extends ExpandableListView implements Pullable {

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return PullToRefreshLayout.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return PullToRefreshLayout.atEnd(this);
    }
}
