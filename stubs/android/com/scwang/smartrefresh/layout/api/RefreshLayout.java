// Stand-in for SmartRefreshLayout 1.x (not served): what a refresh layout offers its callers and listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Starts a refresh as if the user pulled down; false when refreshing is off or busy. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Ends loading and stops any further load-more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
