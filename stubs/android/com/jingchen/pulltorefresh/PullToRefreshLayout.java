// Stand-in for jingchen PullToRefresh's PullToRefreshLayout (not served): a vertical layout that hosts one
// Pullable child between a head line and a foot line. A pull down while the child is at its top refreshes,
// a pull up while it is at its end loads more, both through OnPullListener; the app ends them with
// refreshFinish/loadmoreFinish.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends LinearLayout {
    public static final int SUCCEED = 0;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private OnPullListener listener;
    private View pullableView;
    private TextView head, foot;
    private int state = IDLE;
    /** What releasing the finger now starts: 0 nothing, REFRESHING or LOADING. */
    private int armed;
    private boolean pullDownEnable = true, pullUpEnable = true;
    private float downY;
    private int distance;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        distance = (int) (60 * context.getResources().getDisplayMetrics().density);
        head = line(context);
        foot = line(context);
    }

    private static TextView line(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(14);
        line.setTextColor(Color.parseColor("#666666"));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        line.setPadding(0, pad, 0, pad);
        line.setVisibility(GONE);
        return line;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The library takes its children by index from the XML (refresh head, pullable view,
        // load-more foot) and moves them in its own layout pass; this stub instead picks the first
        // Pullable child, or else the first child, and adds its own text head and foot around it.
        for (int i = 0; i < getChildCount() && pullableView == null; i++) {
            if (getChildAt(i) instanceof Pullable) {
                pullableView = getChildAt(i);
            }
        }
        if (pullableView == null && getChildCount() > 0) {
            pullableView = getChildAt(0);
        }
        if (pullableView != null) {
            pullableView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(head, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(foot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public View getPullableView() {
        return pullableView;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /** Shows the refreshing head and calls onRefresh, as a pull down would. */
    public void autoRefresh() {
        if (state == IDLE) {
            startRefresh();
        }
    }

    public void refreshFinish(int refreshResult) {
        finish(head, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
    }

    public void loadmoreFinish(int refreshResult) {
        finish(foot, refreshResult == SUCCEED ? "加载成功" : "加载失败");
    }

    private void finish(final TextView line, String text) {
        state = IDLE;
        line.setText(text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE) {
                    line.setVisibility(GONE);
                }
            }
        }, 800);
    }

    private void startRefresh() {
        state = REFRESHING;
        show(head, "正在刷新...");
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        show(foot, "正在加载...");
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void show(TextView line, String text) {
        line.setText(text);
        line.setVisibility(VISIBLE);
    }

    private boolean canPullDown() {
        return pullDownEnable && pullableView instanceof Pullable && ((Pullable) pullableView).canPullDown();
    }

    private boolean canPullUp() {
        return pullUpEnable && pullableView instanceof Pullable && ((Pullable) pullableView).canPullUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                armed = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    // Unlike the library, which drags the head and content with the finger and
                    // animates them back on release, this stub only shows a text line, and the
                    // content never moves.
                    float dy = ev.getY() - downY;
                    armed = 0;
                    if (dy > 0 && canPullDown()) {
                        armed = dy > distance ? REFRESHING : 0;
                        show(head, dy > distance ? "释放立即刷新" : "下拉刷新");
                    } else if (dy < 0 && canPullUp()) {
                        armed = -dy > distance ? LOADING : 0;
                        show(foot, -dy > distance ? "释放立即加载" : "上拉加载更多");
                    } else {
                        head.setVisibility(GONE);
                        foot.setVisibility(GONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == IDLE) {
                    if (armed == REFRESHING && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else if (armed == LOADING && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        head.setVisibility(GONE);
                        foot.setVisibility(GONE);
                    }
                }
                armed = 0;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** True when a list shows its first row from the top (or has none). */
    static boolean atTop(AbsListView v) {
        if (v.getCount() == 0) {
            return true;
        }
        return v.getFirstVisiblePosition() == 0 && v.getChildCount() > 0 && v.getChildAt(0).getTop() >= v.getPaddingTop();
    }

    /** True when a list shows its last row fully. */
    static boolean atEnd(AbsListView v) {
        int n = v.getCount();
        // An empty list counts as not at its end here, so a pull up does nothing on it; the
        // library's PullableListView lets an empty list pull up to load more.
        if (n == 0 || v.getChildCount() == 0) {
            return false;
        }
        return v.getLastVisiblePosition() == n - 1
                && v.getChildAt(v.getChildCount() - 1).getBottom() <= v.getHeight() - v.getPaddingBottom();
    }
}
