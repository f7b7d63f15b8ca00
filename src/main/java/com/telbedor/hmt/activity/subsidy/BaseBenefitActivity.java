/*
 * Base screen for six coloured plan tiles, a status icon and a plan panel that can be opened and
 * closed. Tiles 1 to 3 open PlanDetailActivity with areaId, flowsId and a fixed type code. Tiles 4
 * to 6 fetch approval detail and show it in a popup, but only after setPlan() has stored a roster
 * response whose matching approval flag is "2". Subclasses supply the layout, set areaId and
 * flowsId, and pass the data they load to setPlan(), which also recolours tiles 4 to 6. The show
 * and close handlers swap the visibility of the panel and the status icon.
 */
package com.telbedor.hmt.activity.subsidy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.bean.resp.ApproveDetailResp;
import com.telbedor.hmt.bean.resp.NhRosterDetailResp;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;

public class BaseBenefitActivity extends BaseActivity {
    @BindView(R.id.tv_plan_1)
    TextView tvPlan1;
    @BindView(R.id.tv_plan_2)
    TextView tvPlan2;
    @BindView(R.id.tv_plan_3)
    TextView tvPlan3;
    @BindView(R.id.tv_plan_4)
    TextView tvPlan4;
    @BindView(R.id.tv_plan_5)
    TextView tvPlan5;
    @BindView(R.id.tv_plan_6)
    TextView tvPlan6;
    @BindView(R.id.ll_plan_detail)
    LinearLayout llPlanDetail;
    @BindView(R.id.iv_plan_status)
    ImageView ivPlanStatus;

    /**
     * Set by subclasses (BenefitListActivity reads it from its intent) and sent with every tile
     * request.
     */
    protected String areaId;
    protected String flowsId;
    /**
     * Not read in this class; the tile handlers pass literal codes instead.
     */
    protected String type="01";
    /**
     * Set only by setPlan(). The click handlers for tiles 4 to 6 read it, so those tiles do nothing
     * until setPlan() has run.
     */
    NhRosterDetailResp nhRosterDetailResp;

    @Override
    protected int attachLayoutRes() {
        // A subclass that is shown must override this with a real layout id.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Starting colours; setPlan() later repaints tiles 4 to 6 from the approval flags.
        setBackground(tvPlan1,"#18C6A7");
        setBackground(tvPlan2,"#F9C02D");
        setBackground(tvPlan3,"#2D94F9");
        setBackground(tvPlan4,"#FF9869");
        setBackground(tvPlan5,"#FF7979");
        setBackground(tvPlan6,"#B8B8B8");
    }

    private void setBackground(TextView textView, String color) {
        // Recolours the tile's existing background in place, so each tile's layout background must
        // be a GradientDrawable (a shape); any other drawable makes this cast throw.
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.setColor(Color.parseColor(color));
    }

    @OnClick(R.id.tv_plan_1)
    public void tvplan1() {
        // Tiles 1 to 3 differ only in title and type code ("01", "02", "03"); flowsId travels
        // under the key "planId".
        Intent intent = new Intent();
        intent.setClass(this, PlanDetailActivity.class);
        intent.putExtra("title", "方案详情");
        intent.putExtra("areaId", areaId);
        intent.putExtra("planId", flowsId);
        intent.putExtra("type", "01");
        startActivity(intent);
    }

    @OnClick(R.id.tv_plan_2)
    public void tvPlan2() {

        Intent intent = new Intent();
        intent.setClass(this, PlanDetailActivity.class);
        intent.putExtra("title", "计划详情");

        intent.putExtra("areaId", areaId);
        intent.putExtra("planId", flowsId);
        intent.putExtra("type","02");
        startActivity(intent);
    }

    @OnClick(R.id.tv_plan_3)
    public void tvPlan3() {
        Intent intent = new Intent();
        intent.setClass(this, PlanDetailActivity.class);
        intent.putExtra("title", "细则详情");

        intent.putExtra("areaId", areaId);
        intent.putExtra("planId", flowsId);
        intent.putExtra("type", "03");
        startActivity(intent);
    }

    @OnClick(R.id.tv_plan_4)
    public void tvPlan4() {
        // Tile 4 checks the county flag and requests level "03", tile 5 the town flag and "02",
        // tile 6 the village flag and "01". With no data yet or any flag other than "2", the click
        // does nothing.
        if (nhRosterDetailResp == null || !nhRosterDetailResp.getCountyApprove().equals("2")) return;
        getApproveDetail("03");
    }

    @OnClick(R.id.tv_plan_5)
    public void tvPlan5() {
        if (nhRosterDetailResp == null || !nhRosterDetailResp.getTownApprove().equals("2")) return;
        getApproveDetail("02");
    }

    @OnClick(R.id.tv_plan_6)
    public void tvPlan6() {
        if (nhRosterDetailResp == null || !nhRosterDetailResp.getVillageApprove().equals("2")) return;
        getApproveDetail("01");
    }


    /**
     * Shows a loading popup, requests approval detail for areaId, flowsId and the given level
     * code, and on success replaces the loading popup with an ApprovePopup; errors go to
     * Util.showErrorMessage.
     */
    public void getApproveDetail(String type) {
        // The loading popup is dismissed on success before the result popup opens, on error, and
        // again on completion.
        BasePopupView basePopupView = new XPopup.Builder(context)
                .asLoading("正在加载中")
                .show();
        Http.create(context).getRequest()
                .getApproveDetail(areaId, flowsId, type)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(resp -> {
                    basePopupView.dismiss();
                    new XPopup.Builder(context)
                            .asCustom(new BaseBenefitActivity.ApprovePopup(context, resp, type))
                            .show();

                }, (e) -> {
                    basePopupView.dismiss();
                    Util.showErrorMessage(context, e);
                }, () -> basePopupView.dismiss());
    }

    /**
     * Popup showing an approval's result, opinion and a level title; as an inner class it keeps a
     * reference to the activity.
     */
    public class ApprovePopup extends CenterPopupView {
        ApproveDetailResp approveDetailResp;
        String type;

        public ApprovePopup(@NonNull Context context, ApproveDetailResp approveDetailResp, String type) {
            super(context);
            this.approveDetailResp = approveDetailResp;
            this.type = type;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // tv_result and tv_opinion come from popup_approve_detail.
            Util.setTextViewInfo((TextView) findViewById(R.id.tv_result), approveDetailResp.getApproveResult());
            Util.setTextViewInfo((TextView) findViewById(R.id.tv_opinion), approveDetailResp.getApproveOpinion());
            // Codes "01", "02" and "03" are the ones tiles 6, 5 and 4 send; each sets its own
            // title, and any other code leaves tv_tile as laid out.
            if (type.equals("01"))
                Util.setTextViewInfo((TextView) findViewById(R.id.tv_tile), "村级初审");
            if (type.equals("02"))
                Util.setTextViewInfo((TextView) findViewById(R.id.tv_tile), "乡镇复审");
            if (type.equals("03"))
                Util.setTextViewInfo((TextView) findViewById(R.id.tv_tile), "部门审定");
            // tv_close dismisses only this popup, not the activity.
            findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        }

        @Override
        protected void onShow() {
            super.onShow();

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_approve_detail;
        }
    }

    @OnClick(R.id.iv_plan_status)
    public void planFileShowClick() {
        // bringToFront keeps the panel drawn above any sibling it overlaps.
        llPlanDetail.setVisibility(View.VISIBLE);
        llPlanDetail.bringToFront();
        ivPlanStatus.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_plan_detail_close)
    public void planFileCloseClick() {
        llPlanDetail.setVisibility(View.GONE);
        ivPlanStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Stores resp for the tiles 4 to 6 guards, then paints each tile: flag "2" gives its active
     * colour, anything else grey #B8B8B8. For example county "2", town "1", village "2" paints
     * tile 4 #FF9869, tile 5 grey and tile 6 #8F87FF, a colour initViews() never gives it. resp
     * must not be null.
     */
    public void setPlan(NhRosterDetailResp resp) {
        this.nhRosterDetailResp=resp;
        if (resp.getCountyApprove().equals("2"))
            setBackground(tvPlan4,"#FF9869");
        else
            setBackground(tvPlan4,"#B8B8B8");

        if (resp.getTownApprove().equals("2"))
            setBackground(tvPlan5,"#FF7979");
        else
            setBackground(tvPlan5,"#B8B8B8");

        if (resp.getVillageApprove().equals("2"))
            setBackground(tvPlan6,"#8F87FF");
        else
            setBackground(tvPlan6,"#B8B8B8");
    }
}
