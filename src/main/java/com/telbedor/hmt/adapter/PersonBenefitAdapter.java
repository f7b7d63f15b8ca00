/*
 * Binds person benefit entries as name/value pairs into layout_person_benefit rows via
 * BaseQuickAdapter.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.PersonBenefit;

import java.util.List;

public class PersonBenefitAdapter extends BaseQuickAdapter<PersonBenefit, BaseViewHolder> {

    public PersonBenefitAdapter(int layoutResId, @Nullable List<PersonBenefit> data) {
        super(R.layout.layout_person_benefit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBenefit item) {
        // The name gets a trailing " : " separator, so a name of "Age" shows as "Age : " beside
        // its value.
        helper.setText(R.id.tv_name, item.getName()+" : ");
        helper.setText(R.id.tv_value, item.getValue());
    }
}
