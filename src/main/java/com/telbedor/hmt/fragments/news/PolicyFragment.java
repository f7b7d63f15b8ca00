/*
 * Shows policy article types from getPolicyArticleType in a two-column grid and opens
 * PolicyActivity for the tapped type. Pull-to-refresh reloads the whole list through initData,
 * while load-more fetches nothing and only closes the indicator. The response list is kept in
 * articlePolicys so onItemClick can map a position back to its item. Errors are shown through
 * Util.showErrorMessage and also end the refresh.
 */
package com.telbedor.hmt.fragments.news;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.article.PolicyActivity;
import com.telbedor.hmt.adapter.ArticlePolicyAdapter;
import com.telbedor.hmt.bean.resp.ArticlePolicy;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PolicyFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    XRefreshLayout xRefreshLayout;
    /**
     * Replaced on every successful load; onItemClick indexes into it by adapter position.
     */
    private List<ArticlePolicy> articlePolicys;

    @Override
    protected void initViews() {
        xRefreshLayout.setOnRefreshListener(new XRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // There is no paging here, so load-more just ends the indicator.
                xRefreshLayout.completeRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        Http.create(getActivity()).getRequest().getPolicyArticleType()
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ArticlePolicy>>() {
                    @Override
                    public void accept(List<ArticlePolicy> rightResp) throws Exception {
                        articlePolicys = rightResp;
                        // A null list leaves the grid as it was.
                        if (articlePolicys != null){
                            // A new grid layout manager is installed on each successful load,
                            // before the adapter is set.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
                            recyclerView.setLayoutManager(gridLayoutManager);
                            ArticlePolicyAdapter adapter = new ArticlePolicyAdapter(0,articlePolicys);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(PolicyFragment.this);
                        }
                        xRefreshLayout.completeRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Util.showErrorMessage(PolicyFragment.this.getContext(),throwable);
                        xRefreshLayout.completeRefresh();
                    }
                });

    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_policy;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes the same list handed to the adapter, so position 3 opens the fourth type.
        ArticlePolicy articlePolicy = articlePolicys.get(position);
        Intent intent = new Intent();
        // The type's id and typeName travel as extras under the keys id and name.
        intent.putExtra("id",articlePolicy.getId());
        intent.putExtra("name",articlePolicy.getTypeName());
        intent.setClass(getActivity(), PolicyActivity.class);
        getActivity().startActivity(intent);
    }
}
