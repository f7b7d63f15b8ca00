/*
 * RecyclerView adapter over a caller-supplied list of PersonBenefit rows, each bound to a name and
 * a value text view that are found once per holder. addData appends pages in place, so the list
 * passed to the constructor must be mutable and is shared with the caller.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.PersonBenefit;

import java.util.List;

/**
 * 花名册: 每行一位农户的姓名和补贴金额(或物资).
 */
public class BenefitListAdapter extends RecyclerView.Adapter<BenefitListAdapter.ViewHolder> {

    private List<PersonBenefit> personBenefits;
    private Context context;

    public BenefitListAdapter(List<PersonBenefit> personBenefits, Context context) {
        this.personBenefits = personBenefits;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.benefit_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PersonBenefit personBenefit = personBenefits.get(position);
        holder.tvName.setText(personBenefit.getName());
        holder.tvValue.setText(personBenefit.getValue());
    }

    @Override
    public int getItemCount() {
        return personBenefits.size();
    }

    /**
     * 加载更多时追加到列表末尾
     */
    public void addData(List<PersonBenefit> list) {
        // Example: 20 rows plus a page of 10 inserts positions 20 to 29; an empty page notifies
        // nothing.
        int start = personBenefits.size();
        personBenefits.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvValue = view.findViewById(R.id.tv_value);
        }
    }
}
