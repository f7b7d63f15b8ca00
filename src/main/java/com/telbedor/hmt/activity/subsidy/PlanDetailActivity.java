/*
 * Shows one plan document for an area: headline, area, managing organ, target areas and HTML
 * content. The area id, plan id and type come in through intent extras. initViews reads the
 * extras, picks the content heading from the type and starts a refresh; the refresh listener calls
 * initData. initData requests the detail and fills the views on success, or shows the error and
 * ends the refresh as failed.
 */
package com.telbedor.hmt.activity.subsidy;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanDetailActivity extends BaseActivity {


    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_plan_area)
    TextView tvPlanArea;
    @BindView(R.id.tv_plan_manage)
    TextView tvPlanManage;
    @BindView(R.id.tv_plan_town)
    TextView tvPlanTown;
    @BindView(R.id.ll_plan_town)
    LinearLayout llPlanTown;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_plan_content)
    TextView tvPlanContent;

    /**
     * Read once from the intent in initViews, then reused unchanged for every request in initData.
     */
    private String areaId, planId, type;
    @BindView(R.id.tv_content_tip)
    TextView tvContentTip;

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        areaId = getIntent().getStringExtra("areaId");
        planId = getIntent().getStringExtra("planId");
        type = getIntent().getStringExtra("type");
        setTitle(title);
        StatictisUtil.onPageStart(context);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
        // type must be non-null, because equals is called on it. The codes "01", "02" and "03"
        // each choose a heading; any other value leaves the layout's default text.
        if (type.equals("01")) {
            tvContentTip.setText("方案内容");
        }

        if (type.equals("02")) {
            tvContentTip.setText("计划内容");
        }

        if (type.equals("03")) {
            tvContentTip.setText("细则内容");
        }

        setNotInitData();
        // The first load comes from autoRefresh, which fires the refresh listener and so runs
        // initData.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        Http.create(context).getRequest().getEmbodimentPlanDetail(areaId, planId, type)
                .compose(ResponseTransformer.handleResult(context)).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(planInfo -> {
                    Util.setTextViewInfo(tvPlanName, planInfo.getHeadline());
                    Util.setTextViewInfo(tvPlanArea, planInfo.getAreaName());
                    // The content is first set as plain text and then replaced below by its HTML
                    // rendering when it is non-empty.
                    Util.setTextViewInfo(tvPlanContent, planInfo.getContent());
                    Util.setTextViewInfo(tvPlanManage, planInfo.getDirectorOrgan());
                    Util.setTextViewInfo(tvPlanTown, planInfo.getToAreas());
                    // The target-areas row is hidden when that value is empty, and nothing here
                    // makes it visible again on a later refresh.
                    if (TextUtils.isEmpty(planInfo.getToAreas())) {
                        llPlanTown.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(planInfo.getContent())) {
                        tvPlanContent.setText(Html.fromHtml(planInfo.getContent()));
                    }
                    smartRefreshLayout.finishRefresh();
                }, throwable -> {
                    Util.showErrorMessage(context, throwable);
                    // Passing false ends the refresh as failed instead of successful.
                    smartRefreshLayout.finishRefresh(false);
                });
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatictisUtil.onPageEnd(context);
    }
}
