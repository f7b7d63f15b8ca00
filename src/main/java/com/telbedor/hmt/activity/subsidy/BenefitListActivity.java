/*
 * Shows a list of roster entries with a total count and a village contact number, loaded either by
 * article id or by flow, area and type from the launching intent. initViews() reads the intent,
 * hooks pull-to-refresh to initData() and starts an automatic refresh. initData() picks the
 * request by whether articleId is empty, and setData() rebuilds the list from the response. On the
 * flow path the response also goes to setPlan() in BaseBenefitActivity, which enables the approval
 * tiles. A complaint link in the title bar opens ConsultSubActivity.
 */
package com.telbedor.hmt.activity.subsidy;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.consult.ConsultSubActivity;
import com.telbedor.hmt.adapter.BenefitListAdapter;
import com.telbedor.hmt.bean.resp.NhRosterDetailResp;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.views.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BenefitListActivity extends BaseBenefitActivity {

    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.ll_village_mobile)
    LinearLayout llVillageMobile;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BenefitListAdapter benefitListAdapter;
    @BindView(R.id.tv_village_mobile)
    TextView tvVillageMobile;

    private String articleId = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_benefit_list;
    }

    @Override
    protected void initViews() {
        setTitle("花名册");
        // super.initViews() paints the tile backgrounds set up in BaseBenefitActivity.
        super.initViews();
        StatictisUtil.onPageStart(context);
        // These intent values overwrite the base fields; a missing extra leaves null, even in
        // type, whose default "01" is lost.
        flowsId = getIntent().getStringExtra("flowsId");
        type = getIntent().getStringExtra("type");
        areaId = getIntent().getStringExtra("areaId");
        articleId = getIntent().getStringExtra("articleId");

        // Each pull-to-refresh reloads from page 1 through initData().
        smartRefreshLayout.setOnRefreshListener(refreshlayout ->
                initData());

        // The layout's load-more gesture is off.
        smartRefreshLayout.setEnableLoadMore(false);


        setNavRightText("我要投诉");
        setNavRightTextClick(view -> {
            Intent intent = new Intent();
            // The complaint screen gets type 3 as an int extra, not a string.
            intent.putExtra("type", 3);
            intent.putExtra("title", "投诉");
            intent.setClass(BenefitListActivity.this, ConsultSubActivity.class);
            startActivity(intent);
        });

        setNotInitData();
        // autoRefresh() shows the refresh header and fires the listener above, so the first load
        // also goes through initData().
        smartRefreshLayout.autoRefresh();


    }

    @Override
    protected void initData() {
        // Every refresh restarts paging at page 1.
        page = 1;
        // A non-empty articleId picks the article request and skips setPlan(), so tiles 4 to 6
        // stay inactive on this path.
        if (!TextUtils.isEmpty(articleId)) {
            Http.create(context).getRequest()
                    .getArticleDetailMoney(articleId)
                    .compose(ResponseTransformer.handleResult(context))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(resp -> {
                        setData(resp);
                    }, (e) -> {
                        Util.showErrorMessage(context, e);
                        smartRefreshLayout.finishRefresh(false);
                    }, () -> {
                    });
        } else {
            // The status icon is shown only on the flow path, where plan data comes back.
            ivPlanStatus.setVisibility(View.VISIBLE);
            Http.create(context).getRequest()
                    .getNhRosterDetailVallige(flowsId, areaId, type, page)
                    .compose(ResponseTransformer.handleResult(context))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(resp -> {
                        // The same response fills the list and then sets the approval tiles; on
                        // error, finishRefresh(false) stops the header as failed.
                        setData(resp);
                        setPlan(resp);
                    }, (e) -> {
                        Util.showErrorMessage(context, e);
                        smartRefreshLayout.finishRefresh(false);
                    });
        }
    }

    /**
     * Creates a new adapter and layout manager on each call instead of updating the old ones, so
     * the list shows only this response's entries; finishRefresh() then ends the header's success
     * state.
     */
    private void setData(NhRosterDetailResp resp) {
        tvTotalNum.setText(resp.getTotalNum());
        tvVillageMobile.setText(resp.getLinkTel());
        benefitListAdapter = new BenefitListAdapter(resp.getDataVos(), context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage_transparent));
        recyclerView.setAdapter(benefitListAdapter);
        smartRefreshLayout.finishRefresh();
    }

    protected void loadMore() {
        // The page is advanced before the request, so the first call after a refresh asks for page
        // 2.
        page = page + 1;
        if (!TextUtils.isEmpty(articleId)) {
            Http.create(context).getRequest()
                    .getArticleDetailMoney(articleId)
                    .compose(ResponseTransformer.handleResult(context))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(resp -> {
                    }, (e) -> {
                        Util.showErrorMessage(context, e);
                        smartRefreshLayout.finishRefresh(false);
                    }, () -> {
                    });
        } else {
            Http.create(context).getRequest()
                    .getNhRosterDetailVallige(flowsId, areaId, type, page)
                    .compose(ResponseTransformer.handleResult(context))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(resp -> {
                        // Appends to the adapter built by setData(), so a refresh must have
                        // succeeded before this runs.
                        benefitListAdapter.addData(resp.getDataVos());
                        smartRefreshLayout.finishLoadMore();
                    }, (e) -> {
                        Util.showErrorMessage(context, e);
                        smartRefreshLayout.finishLoadMore(false);
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onPageStart call in initViews().
        StatictisUtil.onPageEnd(context);
    }
}
