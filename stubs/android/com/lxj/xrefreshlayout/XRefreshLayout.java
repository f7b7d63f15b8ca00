// Stand-in for XRefreshLayout (com.lxj, not served): hosts one content view; pull down to refresh, pull up or scroll to the end to load more.
package com.lxj.xrefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xrefreshlayout.util.L;

/**
 * The header ("下拉刷新") shows above the content while pulling down and refreshing; the footer below it
 * while pulling up and loading. completeRefresh() ends either.
 */
public class XRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final TextView header, footer;
    private View scrollable;
    private OnRefreshListener listener;
    private int state = IDLE;
    private final int touchSlop, triggerDistance;
    private float downY;
    private int pull; // 1 pulling down, -1 pulling up, 0 none
    private boolean wasAtEnd;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = () -> {
        boolean atEnd = scrollable.canScrollVertically(-1) && !scrollable.canScrollVertically(1);
        if (atEnd && !wasAtEnd && scrollable.isShown()) start(LOADING);
        wasAtEnd = atEnd;
    };

    public XRefreshLayout(Context context) {
        this(context, null);
    }

    public XRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = bar(context, (int) (60 * getResources().getDisplayMetrics().density));
        footer = bar(context, (int) (50 * getResources().getDisplayMetrics().density));
    }

    private static TextView bar(Context context, int height) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setMinHeight(height);
        bar.setTextColor(Color.parseColor("#666666"));
        bar.setTextSize(14);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (content != null) addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollable = findScrollable(content);
        if (scrollable instanceof RecyclerView) {
            ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) start(LOADING);
                }
            });
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof NestedScrollView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found instanceof RecyclerView || found instanceof AbsListView) return found;
            }
        }
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollable != null && !(scrollable instanceof RecyclerView)) getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh or load-more in progress and hides the header and footer. */
    public void completeRefresh() {
        L.d("completeRefresh, state " + state);
        state = IDLE;
        // Header and footer vanish at once; nothing slides back as in the library.
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private void start(int what) {
        if (state != IDLE) return;
        state = what;
        TextView bar = what == REFRESHING ? header : footer;
        bar.setText(what == REFRESHING ? "正在刷新..." : "正在加载...");
        bar.setVisibility(VISIBLE);
        L.d(what == REFRESHING ? "refresh" : "load more");
        if (listener == null) return;
        if (what == REFRESHING) listener.onRefresh();
        else listener.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && scrollable != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !scrollable.canScrollVertically(-1)) pull = 1;
            else if (dy < -touchSlop && !scrollable.canScrollVertically(1)) pull = -1;
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && state == IDLE) onInterceptTouchEvent(ev);
                // The content doesn't follow the finger as it does in the library; only the header
                // or footer text shows whether letting go now triggers, once triggerDistance (60
                // dp) has been dragged.
                if (pull == 1) {
                    header.setVisibility(VISIBLE);
                    header.setText(dy >= triggerDistance ? "释放刷新" : "下拉刷新");
                } else if (pull == -1) {
                    footer.setVisibility(VISIBLE);
                    footer.setText(-dy >= triggerDistance ? "释放加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (pull == 1) {
                    if (released && dy >= triggerDistance) start(REFRESHING);
                    else header.setVisibility(GONE);
                } else if (pull == -1) {
                    if (released && -dy >= triggerDistance) start(LOADING);
                    else footer.setVisibility(GONE);
                }
                pull = 0;
                return true;
        }
        return true;
    }
}
