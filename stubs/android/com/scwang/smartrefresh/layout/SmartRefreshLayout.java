// Stand-in for SmartRefreshLayout 1.x (not served): hosts one content view between a refresh header and a load-more footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull down (with the content at its top) or autoRefresh() starts a refresh; pull up (with the content at
 * its end) or scrolling a list to its end starts loading more. Each lasts until its
 * finish call. The header/footer are shown only while pulling, working and briefly after finishing.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private View scrollable;
    private int state = IDLE;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop, triggerDistance;
    private float downY;
    private int pull; // 1 pulling down, -1 pulling up, 0 none
    private boolean wasAtEnd;

    private final Runnable hideIdle = () -> {
        if (state != REFRESHING) header.getView().setVisibility(GONE);
        if (state != LOADING) footer.getView().setVisibility(GONE);
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = () -> {
        boolean atEnd = scrollable.canScrollVertically(-1) && !scrollable.canScrollVertically(1);
        if (atEnd && !wasAtEnd && scrollable.isShown()) autoLoadMore();
        wasAtEnd = atEnd;
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
        removeAllViews();
        if (header == null) header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        if (footer == null) footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (content != null) addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.getView().setVisibility(GONE);
        footer.getView().setVisibility(GONE);
        scrollable = content instanceof ScrollView || content instanceof ScrollingView ? content : findScrollable(content);
        if (scrollable instanceof RecyclerView) {
            ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    /** The list inside the content (the content itself if it is one), else the content. */
    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) return view;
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
        removeCallbacks(hideIdle);
        super.onDetachedFromWindow();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE || header == null) return false;
        state = REFRESHING;
        noMoreData = false;
        header.getView().setVisibility(VISIBLE);
        header.onRefreshing();
        post(() -> {
            if (state == REFRESHING && refreshListener != null) refreshListener.onRefresh(this);
        });
        return true;
    }

    /** Starts loading more, as when the user pulls up at the end of the content. */
    private boolean autoLoadMore() {
        // Private in this stub. In the library autoLoadMore() is public on RefreshLayout, so
        // callers can start loading more themselves.
        if (!enableLoadMore || noMoreData || state != IDLE || footer == null) return false;
        state = LOADING;
        footer.getView().setVisibility(VISIBLE);
        footer.onLoading();
        post(() -> {
            if (state == LOADING && loadMoreListener != null) loadMoreListener.onLoadMore(this);
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            header.onFinish(success);
            hideSoon();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            footer.onFinish(success);
            hideSoon();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (state == LOADING) state = IDLE;
        if (footer != null) {
            footer.onNoMoreData();
            footer.getView().setVisibility(VISIBLE);
            hideSoon();
        }
        return this;
    }

    private void hideSoon() {
        removeCallbacks(hideIdle);
        postDelayed(hideIdle, 500);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && scrollable != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !scrollable.canScrollVertically(-1)) pull = 1;
            else if (dy < -touchSlop && enableLoadMore && !noMoreData && !scrollable.canScrollVertically(1)) pull = -1;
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
                if (pull == 1) {
                    // Unlike the library, which drags the header and content with the finger, this
                    // stub does not move the content. The header only becomes visible and changes
                    // its text.
                    header.getView().setVisibility(VISIBLE);
                    header.onPulling(dy >= triggerDistance);
                } else if (pull == -1) {
                    footer.getView().setVisibility(VISIBLE);
                    footer.onPulling(-dy >= triggerDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (pull == 1 && !(released && dy >= triggerDistance && autoRefresh())) header.getView().setVisibility(GONE);
                if (pull == -1 && !(released && -dy >= triggerDistance && autoLoadMore())) footer.getView().setVisibility(GONE);
                pull = 0;
                return true;
        }
        return true;
    }
}
