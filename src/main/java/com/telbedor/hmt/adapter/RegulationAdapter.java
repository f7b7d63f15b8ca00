/*
 * Draws regulation items as a vertical timeline through BaseQuickAdapter. Each row's content and
 * date sit in text views beside a status icon and connecting lines.
 */
package com.telbedor.hmt.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.RegulationItemResp;
import com.telbedor.hmt.utils.DateUtil;

import java.util.List;

public class RegulationAdapter  extends BaseQuickAdapter<RegulationItemResp, BaseViewHolder> {

    public RegulationAdapter(int layoutResId, @Nullable List<RegulationItemResp> data) {
        super(R.layout.regulation_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegulationItemResp item) {
        // Status 2 marks the highlighted entry with orange text, the status line and the
        // latest-state icon. Any other status resets the colours to grey and clears the icon with
        // resource 0, which recycled rows need.
        if (item.getStatus() == 2){
            helper.setVisible(R.id.v_regulation_status_line, true);
            helper.setTextColor(R.id.tv_regulation_content, Color.parseColor("#FF9600"));
            helper.setTextColor(R.id.tv_regulation_time, Color.parseColor("#FF9600"));
            helper.setImageResource(R.id.iv_regulation_status, R.drawable.latest_state);
        } else {
            helper.setVisible(R.id.v_regulation_status_line, false);
            helper.setTextColor(R.id.tv_regulation_content, Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_regulation_time, Color.parseColor("#999999"));
            helper.setImageResource(R.id.iv_regulation_status, 0);
        }

        // The last data row hides the connector to the next entry; with 5 items, only layout
        // position 4 hides it.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.v_regulation_vertical_line, false);
        } else {
            helper.setVisible(R.id.v_regulation_vertical_line, true);
        }
        helper.setText(R.id.tv_regulation_content, item.getName());
        // getAddDate is converted to a Long and formatted by DateUtil.stampToDate.
        helper.setText(R.id.tv_regulation_time, DateUtil.stampToDate(Long.valueOf(item.getAddDate())));
    }
}
