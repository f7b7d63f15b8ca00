/*
 * Shows a complaint list in a pull-to-refresh RecyclerView, with a button that opens the complaint
 * form. A refresh loads page 1 and builds a new ConsultListAdpter. Load-more fetches the next page
 * and appends it to that adapter, so initData must have succeeded once before appending works.
 * Both paths end the refresh animation on success and on error.
 */
package com.telbedor.hmt.fragments.consult;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.consult.ComplainActivity;
import com.telbedor.hmt.adapter.ConsultListAdpter;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;

/**
 * 投诉列表
 */
public class ComplainListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    XRefreshLayout xRefreshLayout;

    private ConsultListAdpter consultListAdpter;
    /**
     * Hides BaseFragment's public page field; the paging here reads and writes only this one.
     */
    private int page = 1;

    @Override
    public void initViews() {
        // Pull-down calls initData and pull-up calls loadMore; each response then calls
        // completeRefresh to end the spinner.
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
        // Reset so that a later load-more asks for page 2.
        page = 1;

        Http.create(getActivity())
                .getRequest()
                .getComplainList(page)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // Each refresh replaces the adapter, dropping rows that earlier load-more
                    // calls appended.
                    consultListAdpter = new ConsultListAdpter(list, getActivity(), false);
                    Util.setRecyclerViewAdater(getActivity(), consultListAdpter, recyclerView);
                    recyclerView.setAdapter(consultListAdpter);
                    xRefreshLayout.completeRefresh();
                }, throwable -> {
                    xRefreshLayout.completeRefresh();
                });
    }

    protected void loadMore() {
        // Appends to the adapter built by initData. Until a refresh has built one, this loads the
        // first page instead.
        if (consultListAdpter == null) {
            initData();
            return;
        }
        // Advanced before the request: after a refresh this asks for page 2, and two successful
        // loads leave page at 3.
        page++;
        Http.create(getActivity())
                .getRequest()
                .getComplainList(page)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    consultListAdpter.addList(list);
                    xRefreshLayout.completeRefresh();
                }, throwable -> {
                    // The page was not added, so the next load-more asks for it again.
                    page--;
                    xRefreshLayout.completeRefresh();
                });
    }

    /**
     * Opens the complaint form without passing any data.
     */
    @OnClick(R.id.btn_politics_submit)
    public void consultClick() {
        Util.startActivity(getActivity(), ComplainActivity.class);
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_complain_list;
    }
}
