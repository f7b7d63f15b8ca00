/*
 * Binds subsidy list items into farm_subsidy_item rows through BaseQuickAdapter, putting name,
 * type name, money and organisation name into their text views.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.SubsidyListItemResp;

import java.util.List;

public class FarmerSubsidyAdapter extends BaseQuickAdapter<SubsidyListItemResp, BaseViewHolder> {

    public FarmerSubsidyAdapter(int layoutResId, @Nullable List<SubsidyListItemResp> data) {
        super(R.layout.farm_subsidy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubsidyListItemResp item) {
        // Type 0 gets the paid-amount caption and every other type value gets the materials
        // caption, so a recycled row always has its caption reset.
        if(item.getType() == 0){
            helper.setText(R.id.tv_amount_tip, "实发金额");
        }else {
            helper.setText(R.id.tv_amount_tip, "物资");
        }
        helper.setText(R.id.tv_organization_name, item.getName());
        helper.setText(R.id.tv_project_type, item.getTypeName());
        helper.setText(R.id.tv_project_amount, item.getMoney());
        helper.setText(R.id.tv_regulatory_details, item.getOrgName());
    }
}
