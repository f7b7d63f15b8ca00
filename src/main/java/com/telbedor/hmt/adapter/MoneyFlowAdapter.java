/*
 * Adapter listing money-flow entries by name. Each row's click builds an Intent carrying the
 * entry's flowsId and its own type, plus the adapter's areaId. The adapter-wide type, fixed at
 * construction, picks the same target activity for every row, while the extra named "type" comes
 * from each entry.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.subsidy.BenefitListActivity;
import com.telbedor.hmt.activity.subsidy.PersonBenefitActivity;
import com.telbedor.hmt.bean.resp.SubsidyDetail;

import java.util.List;

/**
 * 补贴详情的资金流向(花名册)列表. 个人补贴(type 1)点开本人的收益, 其他点开本村的花名册.
 */
public class MoneyFlowAdapter extends RecyclerView.Adapter<MoneyFlowAdapter.ViewHolder> {

    private List<SubsidyDetail.MoneyFlow> moneyFlowsList;
    private Context context;
    private int type;
    private String areaId;

    public MoneyFlowAdapter(List<SubsidyDetail.MoneyFlow> moneyFlowsList, Context context, int type, String areaId) {
        this.moneyFlowsList = moneyFlowsList;
        this.context = context;
        this.type = type;
        this.areaId = areaId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.money_flow_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubsidyDetail.MoneyFlow moneyFlow = moneyFlowsList.get(position);
        holder.tvName.setText(moneyFlow.getName());
        // The listener captures this bind's moneyFlow; because each bind sets a new listener, a
        // recycled row never opens a stale entry.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Example: an adapter type of 2 opens BenefitListActivity for every row, whatever the
            // entry's own type.
            intent.setClass(context, type == 1 ? PersonBenefitActivity.class : BenefitListActivity.class);
            intent.putExtra("flowsId", moneyFlow.getFlowsId());
            intent.putExtra("type", moneyFlow.getType());
            intent.putExtra("areaId", areaId);
            // context must be able to start activities, since no new-task flag is added.
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return moneyFlowsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
