/*
 * Shows a ranking of organisations in a RecyclerView, one row per item in list order, where each
 * item's list index is its rank. The first three rows show a medal image and the rest show their
 * rank number as text. The value column gets a count prefix when type is -1. addList appends to
 * the held list and redraws every row.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.NetPoliticsRank;

import java.util.ArrayList;
import java.util.List;

public class PoliticsRankAdapter extends RecyclerView.Adapter<PoliticsRankAdapter.PoliticsRankViewHolder> {

    Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so addList appends to the
     * caller's list; it must be non-null and modifiable.
     */
    List<NetPoliticsRank.PoliticsRankItem> politicsRankItemList = new ArrayList<>();
    private int type;


    public PoliticsRankAdapter(List<NetPoliticsRank.PoliticsRankItem> politicsRankItemList, Context context, int type) {
        this.politicsRankItemList = politicsRankItemList;
        this.context = context;
        this.type = type;
    }

    @Override
    public PoliticsRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.politics_rank_item, null, false);

        return new PoliticsRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PoliticsRankViewHolder holder, int position) {
        holder.setView(position);
    }

    @Override
    public int getItemCount() {
        return politicsRankItemList.size();
    }

    public void addList(List<NetPoliticsRank.PoliticsRankItem> politicsRankItemList) {
        this.politicsRankItemList.addAll(politicsRankItemList);
        // notifyDataSetChanged rebinds every row, and since ranks are positions, all rank badges
        // stay correct after an append.
        notifyDataSetChanged();
    }

    public class PoliticsRankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_politics_rank_icon)
        ImageView ivPoliticsRankIcon;

        @BindView(R.id.tv_politics_rank_icon)
        TextView tvPoliticsRankIcon;

        @BindView(R.id.tv_department_name)
        TextView tvDepartmentName;

        @BindView(R.id.tv_rank_value)
        TextView tvRankValue;

        public PoliticsRankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setView(int position) {

            NetPoliticsRank.PoliticsRankItem politicsRankItem = politicsRankItemList.get(position);

            // Each branch sets the visibility of both icon views, so a recycled row never shows
            // both the medal and the number.
            switch (position) {
                case 0:
                    ivPoliticsRankIcon.setImageResource(R.drawable.ic_first);
                    ivPoliticsRankIcon.setVisibility(View.VISIBLE);
                    tvPoliticsRankIcon.setVisibility(View.GONE);
                    break;

                case 1:
                    ivPoliticsRankIcon.setImageResource(R.drawable.ic_second);
                    ivPoliticsRankIcon.setVisibility(View.VISIBLE);
                    tvPoliticsRankIcon.setVisibility(View.GONE);
                    break;

                case 2:
                    ivPoliticsRankIcon.setImageResource(R.drawable.ic_third);
                    ivPoliticsRankIcon.setVisibility(View.VISIBLE);
                    tvPoliticsRankIcon.setVisibility(View.GONE);
                    break;

                default:
                    ivPoliticsRankIcon.setVisibility(View.GONE);
                    tvPoliticsRankIcon.setVisibility(View.VISIBLE);
                    // The rank is the position plus one, so position 4 shows "5".
                    tvPoliticsRankIcon.setText((position + 1) + "");
                    break;
            }

            tvDepartmentName.setText(politicsRankItem.getOrgName());
            // Type -1 prefixes the value with a publication-count label; every other type shows
            // the raw value.
            if(type == -1){
                tvRankValue.setText("发布数:" + politicsRankItem.getValue());
            }else {
                tvRankValue.setText(politicsRankItem.getValue());
            }
        }
    }
}
