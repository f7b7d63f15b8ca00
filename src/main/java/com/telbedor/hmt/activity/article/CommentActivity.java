/*
 * Shows an article's comments in a paged list, starting from a list handed over in the launching
 * intent so that comments appear before any request returns. initViews installs an adapter over
 * that list and routes pull-to-refresh to initData and load-more to loadMore. initData fetches
 * page 1 and rebuilds the adapter. loadMore fetches the next page, appends it to the same list
 * object the adapter holds, and then notifies the adapter. The activity registers itself as the
 * adapter's delete listener.
 */
package com.telbedor.hmt.activity.article;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.CommentRecyclerViewAdapter;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.views.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements CommentRecyclerViewAdapter.OnCommentDelListener {
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.xRefreshLayout)
    XRefreshLayout xRefreshLayout;

    /**
     * Shared with the adapter: loadMore appends to this same list object, so it must be the one
     * the current adapter was built from.
     */
    private List<ArticleComment> articleCommentList = new ArrayList<>();
    /**
     * This activity's own page counter, used by both requests and reset to 1 by initData.
     */
    private int page = 1;
    private CommentRecyclerViewAdapter mRecyclerViewAdapter;
    private String articleId;

    @Override
    protected void initViews() {
        setTitle("评论");
        articleId = getIntent().getStringExtra("articleId");
        // Replaces the empty list above with whatever the intent carried under "commentList".
        articleCommentList = (List<ArticleComment>) getIntent().getSerializableExtra("commentList");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(layoutManager);
        rvComment.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
        mRecyclerViewAdapter = new CommentRecyclerViewAdapter(this, articleCommentList);
        mRecyclerViewAdapter.setOnCommentDelListener(this);
        rvComment.setAdapter(mRecyclerViewAdapter);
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
    public void initData() {
        page = 1;
        Http.create(this.context).getRequest().getArticleComment(articleId, page, pageSize)
        .compose(ResponseTransformer.handleResult(context))
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe((commentList) -> {
            if (commentList != null) {
                // A null result keeps the previous list, so the rebuilt adapter still shows the
                // earlier comments.
                articleCommentList = commentList;
            }
            // Rebuilding the adapter from articleCommentList keeps the adapter and the field
            // pointing at one list, which loadMore relies on. This activity is registered again as
            // the delete listener on the new adapter.
            mRecyclerViewAdapter = new CommentRecyclerViewAdapter(this, articleCommentList);
            mRecyclerViewAdapter.setOnCommentDelListener(this);
            rvComment.setAdapter(mRecyclerViewAdapter);
            xRefreshLayout.completeRefresh();
        },(throwable)->{
            xRefreshLayout.completeRefresh();
        });
    }

    private void loadMore() {
        page++;
        Http.create(this.context).getRequest().getArticleComment(articleId, page, pageSize)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((commentList) -> {
                    // Adds to the list the adapter was built on, so notifyDataSetChanged is enough
                    // to show the new rows. For example, with 20 rows shown, a page of 10 makes
                    // 30.
                    articleCommentList.addAll(commentList);
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    xRefreshLayout.completeRefresh();
                },(throwable)->{
                    xRefreshLayout.completeRefresh();
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_comment;
    }

    @Override
    public void commentDel() {
    }
}
