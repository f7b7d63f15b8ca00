// Stand-in for jingchen PullToRefresh (not served): a GridView that tells PullToRefreshLayout when it is at its top or end.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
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
