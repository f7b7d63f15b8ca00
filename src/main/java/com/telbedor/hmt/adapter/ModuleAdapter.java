/*
 * Binds feature modules into layout_module rows, each with an icon and a name, and sends a tap on
 * the icon to the module's target.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.ModuleInfo;
import com.telbedor.hmt.utils.Util;

import java.util.List;

public class ModuleAdapter extends BaseQuickAdapter<ModuleInfo, BaseViewHolder> {

    public ModuleAdapter(int layoutResId, @Nullable List<ModuleInfo> data) {
        super(R.layout.layout_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleInfo item) {
        helper.setImageResource(R.id.iv_module, item.getImageR());
        helper.setText(R.id.tv_module, item.getName());

        helper.getView(R.id.iv_module).setOnClickListener(v -> {

            // With neither a class nor an intent the module is unavailable, so a toast is shown
            // and nothing starts.
            if (null == item.getClazz() && null == item.getIntent()){
                Util.showToast(mContext, "功能尚未开放,敬请期待!");
                return;
            }

            // The two checks run independently, so a module with both a class and an intent starts
            // two activities, the class first.
            if (null != item.getClazz()) {
                Util.startActivity(mContext, item.getClazz());
            }

            if (null != item.getIntent()) {
                mContext.startActivity(item.getIntent());
            }
        });
    }
}
