// Stand-in for SmartRefreshLayout 1.x (not served): a footer that shows the load-more state as a line of text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#666666"));
        title.setTextSize(14);
        title.setText("上拉加载更多");
        addView(title);
    }

    /** Only SpinnerStyle.Translate exists: the footer pushes the content up. */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // The style argument is ignored in this stub, while the library's ClassicsFooter stores it
        // and lays itself out by it.
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(boolean releaseToLoad) {
        title.setText(releaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onLoading() {
        title.setText("正在加载...");
    }

    @Override
    public void onFinish(boolean success) {
        title.setText(success ? "加载完成" : "加载失败");
    }

    @Override
    public void onNoMoreData() {
        title.setText("没有更多数据了");
    }
}
