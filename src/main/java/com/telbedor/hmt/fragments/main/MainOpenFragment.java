/*
 * Shows a paged list of articles fetched with getNoticeList, ten per page, inside an
 * XRefreshLayout. Pull-to-refresh calls initData, which resets page to 1 and builds a fresh
 * ArticleAdapter, while load-more calls loadMore, which advances page and appends to that adapter.
 * Both requests pass through ResponseTransformer.handleResult and the scheduler transformer, and
 * every outcome, success or error, ends the layout's indicator. The page counter is not declared
 * in this class, so it is inherited from BaseFragment and shared by both paths.
 */
package com.telbedor.hmt.fragments.main;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.ArticleAdapter;
import com.telbedor.hmt.bean.resp.ArticleItem;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.StatusBarUtil;
import com.telbedor.hmt.utils.Util;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MainOpenFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.xRefreshLayout)
    XRefreshLayout xRefreshLayout;


    /**
     * Created anew on each successful initData, while loadMore calls addList on it, so a first
     * page must have loaded before a load-more result arrives.
     */
    private ArticleAdapter articleAdapter;



    @Override
    protected void initViews() {
        StatusBarUtil.setStatusViewAttr(mRootView.findViewById(R.id.title_status_bar), getActivity());
        title.setText("政务公开");

        // The one listener routes both gestures: refresh restarts from the first page and
        // load-more asks for the next one.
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
        // Reset before the request so a refresh always fetches the first page; after two
        // load-mores page is 3 and drops back to 1 here.
        page = 1;
        Http.create(getActivity()).getRequest()
                .getNoticeList(page,10)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ArticleItem>>() {
                    @Override
                    public void accept(List<ArticleItem> articleItems) throws Exception {
                        // Replacing the adapter instead of clearing the old one discards every
                        // page appended by loadMore.
                        articleAdapter = new ArticleAdapter(getActivity(),articleItems);
                        Util.setRecyclerViewAdater(getActivity(),articleAdapter,recyclerView);
                        xRefreshLayout.completeRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed refresh only stops the indicator, so the list keeps whatever
                        // adapter it already had.
                        xRefreshLayout.completeRefresh();
                    }
                });
    }

    protected void loadMore() {
        // Advanced before the request, so with page at 1 the first load-more requests page 2 with
        // a size of 10.
        page = page + 1;
        Http.create(getActivity()).getRequest()
                .getNoticeList(page,10)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ArticleItem>>() {
                    @Override
                    public void accept(List<ArticleItem> articleItems) throws Exception {
                        articleAdapter.addList(articleItems);
                        // The same completeRefresh call closes the indicator after a load-more as
                        // after a refresh.
                        xRefreshLayout.completeRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        xRefreshLayout.completeRefresh();
                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_open_home;
    }
}
