/*
 * Shows a titled list of policy articles for one id. initViews reads the "name" and "id" intent
 * extras, sets the title and calls initData. initData fetches the list for that id, attaches an
 * adapter on success, and shows a toast with the exception message on failure.
 */
package com.telbedor.hmt.activity.article;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.ArticlePolicyBottomAdapter;
import com.telbedor.hmt.bean.resp.ArticlePolicy;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;

import java.util.List;

public class PolicyActivity extends BaseActivity {

    /**
     * Read from the "id" extra and passed unchanged to the request; it is null if the starting
     * intent did not supply it.
     */
    public String id;
    List<ArticlePolicy> articlePolicys;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initViews() {
        String name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        setTitle(name);

        initData();
    }

    @Override
    public void initData() {
        Http.create(context).getRequest().getPolicyArticleTop(id)
                .compose(ResponseTransformer.handleResult(this))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(res -> {

                    articlePolicys = res;
                    // A null result leaves the list without an adapter, while an empty list still
                    // gets one.
                    if (articlePolicys != null) {
                        ArticlePolicyBottomAdapter adapter = new ArticlePolicyBottomAdapter(articlePolicys, context);
                        Util.setRecyclerViewAdater(context, adapter, recyclerView);
                    }

                }, throwable -> showToast(throwable.getMessage()));
    }
}
