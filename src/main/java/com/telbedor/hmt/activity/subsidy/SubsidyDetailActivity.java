/*
 * Shows the details of one subsidy project: the managing organisation, a contact number, the
 * policy basis, application conditions, the required materials and a list of money flows. Type 1
 * loads the project through the account endpoint, taking the area from cached account info; any
 * other type uses the general endpoint, with the area taken from the intent. Both requests end in
 * setData, which fills the views and hides each card whose content is empty. The click handlers
 * dial the contact number after a confirmation, open the consultation screen, download the policy
 * file, or open the policy link in WebActivity.
 */
package com.telbedor.hmt.activity.subsidy;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.activity.consult.ConsultSubActivity;
import com.telbedor.hmt.activity.other.WebActivity;
import com.telbedor.hmt.adapter.MoneyFlowAdapter;
import com.telbedor.hmt.bean.resp.SubsidyDetail;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.FileDownloadUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubsidyDetailActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_organization_tip)
    TextView tvOrganizationTip;
    @BindView(R.id.tv_organization_name)
    TextView tvOrganizationName;
    @BindView(R.id.tv_regulatory_details)
    TextView tvRegulatoryDetails;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_policy_basis)
    TextView tvPolicyBasis;
    @BindView(R.id.tv_policy_link)
    TextView tvPolicyLink;
    @BindView(R.id.tv_apply_condition)
    TextView tvApplyCondition;
    @BindView(R.id.tv_apply_material)
    TextView tvApplyMaterial;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.cv_apply_condition)
    CardView cvApplyCondition;
    @BindView(R.id.cv_apply_material)
    CardView cvApplyMaterial;
    @BindView(R.id.cv_task)
    CardView cvTask;
    @BindView(R.id.cv_policy_basis)
    CardView cvPolicyBasis;

    private MoneyFlowAdapter moneyFlowAdapter;
    private int type = 1;//1:个人补贴
    /**
     * flowsId and year come from the intent and go into both requests; areaId goes to the general
     * request and to the money-flow adapter.
     */
    private String areaId, flowsId, year;
    /**
     * The latest response, kept so that the policy file and policy link click handlers can read
     * it.
     */
    private SubsidyDetail subsidyDetail;

    @Override
    protected void initViews() {
        setTitle("补贴详情");
        StatictisUtil.onPageStart(context);
        // When the extra is missing, type defaults to 1 and the account request path is used.
        type = getIntent().getIntExtra("type", 1);
        areaId = getIntent().getStringExtra("areaId");
        flowsId = getIntent().getStringExtra("flowsId");
        year = getIntent().getStringExtra("year");
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
        smartRefreshLayout.setEnableLoadMore(false);
        // The first load comes from autoRefresh, which fires the refresh listener and so runs
        // initData.
        setNotInitData();
        smartRefreshLayout.autoRefresh();

    }

    @Override
    protected void initData() {
        if (type == 1) {
            // On every load for type 1, any area id from the intent is overwritten with the cached
            // account's area, so the adapter built in setData receives that area.
            areaId = SharedPreferencesUtil.Business.getAccountInfo(context).getAreaId();
            Http.create(context).getRequest().getAccountProjectDetail(flowsId, year)
                    .compose(ResponseTransformer.handleResult(context)).compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(subsidyDetail -> setData(subsidyDetail), throwable -> {
                        Util.showErrorMessage(context, throwable);
                        smartRefreshLayout.finishRefresh(false);
                    });
        } else {
            Http.create(context).getRequest().getProjectDetail(flowsId, year, areaId)
                    .compose(ResponseTransformer.handleResult(context)).compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(subsidyDetail -> setData(subsidyDetail), throwable -> {
                        Util.showErrorMessage(context, throwable);
                        smartRefreshLayout.finishRefresh(false);
                    });
        }
    }

    private void setData(SubsidyDetail subsidyDetail) {
        this.subsidyDetail = subsidyDetail;

        Util.setTextViewInfo(tvOrganizationName, subsidyDetail.getName());
        Util.setTextViewInfo(tvRegulatoryDetails, subsidyDetail.getOrgName());
        Util.setTextViewInfo(tvMobile, subsidyDetail.getContactWay());

        // The file name and the link are shown or hidden independently of each other.
        if (!TextUtils.isEmpty(subsidyDetail.getPolicyFileName())) {
            tvPolicyBasis.setText(subsidyDetail.getPolicyFileName());
            tvPolicyBasis.setVisibility(View.VISIBLE);
        } else {
            tvPolicyBasis.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(subsidyDetail.getPolicyLink())) {
            tvPolicyLink.setText(subsidyDetail.getPolicyLink());
            tvPolicyLink.setVisibility(View.VISIBLE);
        } else {
            tvPolicyLink.setVisibility(View.GONE);
        }
        // The whole policy card is hidden only when both the file name and the link are empty. No
        // code here shows a card again, so a card hidden on one refresh stays hidden after later
        // ones.
        if (TextUtils.isEmpty(subsidyDetail.getPolicyFileName()) && TextUtils.isEmpty(subsidyDetail.getPolicyLink())) {
            cvPolicyBasis.setVisibility(View.GONE);
        }
        // The conditions and materials arrive as HTML and are rendered with Html.fromHtml.
        if (!TextUtils.isEmpty(subsidyDetail.getTerm())) {
            tvApplyCondition.setText(Html.fromHtml(subsidyDetail.getTerm()));
        } else {
            cvApplyCondition.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(subsidyDetail.getReportData())) {
            tvApplyMaterial.setText(Html.fromHtml(subsidyDetail.getReportData()));
        } else {
            cvApplyMaterial.setVisibility(View.GONE);
        }

        // A null or empty list hides the task card. Otherwise a new adapter, given type and
        // areaId, replaces any earlier one on each refresh.
        if (subsidyDetail.getMoneyFlowsList() != null && subsidyDetail.getMoneyFlowsList().size() > 0) {
            moneyFlowAdapter = new MoneyFlowAdapter(subsidyDetail.getMoneyFlowsList(), context, type, areaId);
            Util.setRecyclerViewAdater(context, moneyFlowAdapter, recyclerView);
        } else {
            cvTask.setVisibility(View.GONE);
        }
        smartRefreshLayout.finishRefresh();
    }

    @OnClick(R.id.tv_mobile)
    public void clickMobile() {
        // The number is read back from the displayed text and trimmed; when it is empty, no dialog
        // opens.
        String mobile = tvMobile.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            new MaterialDialog.Builder(this).content("拨打电话「" + mobile + "」").positiveText("拨打").negativeText("取消")
                    .onPositive((dialog, which) -> {
                        // ACTION_DIAL opens the dialer with the tel: number filled in, and the
                        // user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mobile);
                        intent.setData(data);
                        startActivity(intent);
                    }).show();
        }


    }

    @OnClick(R.id.btn_consult)
    public void consultClick() {
        Util.startActivity(this, ConsultSubActivity.class);
    }

    @OnClick(R.id.tv_policy_basis)
    public void fileClick() {
        // Downloads the file from the last response; this view is visible only when that response
        // had a file name.
        FileDownloadUtil.downloadAffirm(context, subsidyDetail.getPolicyFile());
    }

    @OnClick(R.id.tv_policy_link)
    public void urlClick() {
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        // WebActivity receives the policy link under the "url" extra.
        intent.putExtra("url", subsidyDetail.getPolicyLink());
        startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_subsidy_detail;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatictisUtil.onPageEnd(context);
    }
}
