// Stand-in for jingchen PullToRefresh (not served): a ListView that tells PullToRefreshLayout when it is at its top or end.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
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
