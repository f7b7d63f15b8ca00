/*
 * Shows a paged list of articles for one topic, whose id and title come from the launching intent.
 * initViews stores the id and hooks pull-to-refresh to initData and load-more to loadMore.
 * initData fetches page 1 and replaces the adapter, while loadMore fetches the next page and
 * appends it to the existing adapter. Both requests use the page counter and pageSize inherited
 * from BaseActivity, and both end the refresh animation on success or error.
 */
package com.telbedor.hmt.activity.article;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.ArticleAdapter;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.views.RecycleViewDivider;

public class ArticleTopicActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    XRefreshLayout xRefreshLayout;

    private ArticleAdapter articleAdapter;
    /**
     * Null if the intent carries no "articleId" extra, and passed as is to every request.
     */
    private String articleId;

    @Override
    protected void initViews() {
        articleId = getIntent().getStringExtra("articleId");
        setTitle(getIntent().getStringExtra("name"));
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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Draws R.drawable.divider_mileage between the stacked rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
    }

    @Override
    protected void initData() {
        // Resetting to 1 means a refresh discards any pages loaded so far, and the next loadMore
        // asks for page 2.
        page = 1;
        Http.create(context).getRequest().getTopicArticleList(articleId, page, pageSize)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // A fresh adapter replaces the old one, so after a refresh the list shows only
                    // this first page.
                    articleAdapter = new ArticleAdapter(context, list);
                    recyclerView.setAdapter(articleAdapter);
                    // Called on both outcomes so the refresh indicator never keeps spinning after
                    // a failed request.
                    xRefreshLayout.completeRefresh();
                }, throwable -> xRefreshLayout.completeRefresh());
    }

    protected void loadMore() {
        // Until a first page has loaded there is nothing to add to, so that page is loaded instead.
        if (articleAdapter == null) {
            initData();
            return;
        }
        // The page is incremented before the request and rolled back if the request fails.
        page++;
        Http.create(context).getRequest().getTopicArticleList(articleId, page, pageSize)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // Appends after the rows already shown; for example, if pageSize were 10, page
                    // 3 would add rows 21 to 30.
                    articleAdapter.addList(list);
                    xRefreshLayout.completeRefresh();
                }, throwable -> {
                    page--;
                    xRefreshLayout.completeRefresh();
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_article_topic;
    }
}
