// Stand-in for SmartRefreshLayout 1.x (not served): the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** The user is pulling up; releaseToLoad is true once the pull is far enough. */
    void onPulling(boolean releaseToLoad);

    void onLoading();

    void onFinish(boolean success);

    void onNoMoreData();
}
