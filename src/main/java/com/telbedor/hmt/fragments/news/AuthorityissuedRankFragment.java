/*
 * Shows a ranking list from getRankNetpolity in a vertical RecyclerView with dividers, paged by
 * page and pageSize and sorted by timeOrder, which a spinner sets. Picking a spinner entry and
 * pulling to refresh both go through initData, which starts again at page 1 and replaces the
 * adapter. Load-more advances page and appends the response's item list to that same adapter.
 * Every response, successful or failed, ends the XRefreshLayout indicator, and the constant -1 is
 * passed both to the request and to the adapter constructor.
 */
package com.telbedor.hmt.fragments.news;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.PoliticsRankAdapter;
import com.telbedor.hmt.bean.resp.NetPoliticsRank;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.views.RecycleViewDivider;

import io.reactivex.functions.Consumer;

public class AuthorityissuedRankFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xrefreshLayout)
    XRefreshLayout xrefreshLayout;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;

    PoliticsRankAdapter  politicsRankAdapter;

    /**
     * Read in initViews, where getArguments is dereferenced directly, so the fragment must be
     * created with arguments.
     */
    private String typeName;

    /**
     * Next page to request, starting at 1; initData resets it and loadMore increments it.
     */
    int  page = 1;

    int  pageSize = 10;
    /**
     * Spinner position plus one, sent as the last request argument; it starts at 1, the value the
     * first entry also gives.
     */
    int timeOrder = 1;

    @Override
    protected void initViews() {
        typeName = getArguments().getString("typeName");
        // Layout manager and divider are set once here, and later loads only swap the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));

        xrefreshLayout.setOnRefreshListener(new XRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
            @Override
            public void onLoadMore() {
                    loadMore();
            }
        });

        // Each selection reloads from page 1 with the new order, dropping any pages loaded under
        // the old one.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 gives order 1 and position 2 gives order 3.
                timeOrder = i+1;
                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void initData() {
        page = 1;

        Http.create(getActivity()).getRequest()
                .getRankNetpolity(-1,page,pageSize,timeOrder)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<NetPoliticsRank>() {
                    @Override
                    public void accept(NetPoliticsRank rank) throws Exception {
                        // A new adapter is built from getItemVoList, so a reload discards earlier
                        // pages instead of merging with them.
                        politicsRankAdapter = new PoliticsRankAdapter(rank.getItemVoList(),getActivity(),-1);
                        recyclerView.setAdapter(politicsRankAdapter);
                        xrefreshLayout.completeRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        xrefreshLayout.completeRefresh();
                    }
                });
    }

    private void loadMore() {
        // After the first page this becomes 2, and the request asks for page 2 with pageSize 10
        // and the current timeOrder.
        page = page + 1;
        Http.create(getActivity()).getRequest()
                .getRankNetpolity(-1,page,pageSize,timeOrder)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<NetPoliticsRank>() {
                    @Override
                    public void accept(NetPoliticsRank rank) throws Exception {
                        // Depends on a successful initData having assigned politicsRankAdapter
                        // first.
                        politicsRankAdapter.addList(rank.getItemVoList());
                        xrefreshLayout.completeRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        xrefreshLayout.completeRefresh();
                    }
                });
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_authority_issued_rank;

    }
}
