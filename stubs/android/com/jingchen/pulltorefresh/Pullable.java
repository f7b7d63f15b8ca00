// Stand-in for jingchen PullToRefresh (not served): a view that PullToRefreshLayout can pull.
package com.jingchen.pulltorefresh;

public interface Pullable {
    /** True when the content is at its top, so a pull down may refresh. */
    boolean canPullDown();

    /** True when the content is at its end, so a pull up may load more. */
    boolean canPullUp();
}
