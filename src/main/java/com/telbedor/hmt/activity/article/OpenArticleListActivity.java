/*
 * Lists public notices ten per page, with pull-to-refresh and load-more. initData requests page 1
 * and replaces the adapter with one holding only that page. loadMore appends the next page to the
 * existing adapter. page is the cursor the two share.
 */
package com.telbedor.hmt.activity.article;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.ArticleAdapter;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;

/**
 * 公示公告
 */

public class OpenArticleListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    XRefreshLayout xRefreshLayout;

    private ArticleAdapter articleAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_article_list;
    }

    @Override
    protected void initViews() {

        setTitle("公示公告");

        // Refresh always restarts from page 1; load-more continues from the last page loaded.
        xRefreshLayout.setOnRefreshListener(new XRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        // The page size 10 here must match the one in loadMore, or pages would overlap or skip
        // items.
        Http.create(context).getRequest().getNoticeList(page, 10)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(res -> {
                    // A new adapter is built on every successful refresh, which discards any pages
                    // appended before it.
                    articleAdapter = new ArticleAdapter(context,res);
                    Util.setRecyclerViewAdater(context,articleAdapter,recyclerView);
                    xRefreshLayout.completeRefresh();
                },throwable -> {
                    // A failed refresh only stops the indicator; no message is shown and the
                    // previous list stays.
                    xRefreshLayout.completeRefresh();
                });
    }

    /**
     * Until an initData has succeeded articleAdapter is null, and the first page is loaded instead.
     * page is incremented before the request and decremented again if it fails.
     */
    protected void loadMore() {
        if (articleAdapter == null) {
            initData();
            return;
        }
        page++;
        Http.create(context).getRequest().getNoticeList(page, 10)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(res -> {
                    articleAdapter.addList(res);
                    xRefreshLayout.completeRefresh();
                },throwable -> {
                    page--;
                    xRefreshLayout.completeRefresh();
                });
    }
}
