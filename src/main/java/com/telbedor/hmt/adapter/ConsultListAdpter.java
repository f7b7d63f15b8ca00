/*
 * Lists consultations, each row showing a progress label, the title and the submission time.
 * Tapping a row opens ConsultDetailActivity for that consultation and passes along the isScore
 * flag given to the constructor. addList appends further items and redraws the whole list. The
 * holder reads rows straight from consultDetails, so the list must stay in step with what the
 * RecyclerView has been told.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.consult.ConsultDetailActivity;
import com.telbedor.hmt.bean.resp.ConsultDetail;
import com.telbedor.hmt.utils.DateUtil;

import java.util.List;

public class ConsultListAdpter extends RecyclerView.Adapter<ConsultListAdpter.PoliticsListViewHolder> {

    /**
     * Public and shared with the caller; addList appends to this same list.
     */
    public List<ConsultDetail> consultDetails;
    private Context context;

    /**
     * Not used in this class except to be passed to the detail screen as the isScore extra.
     */
    private boolean isScore = false;

    public ConsultListAdpter(List<ConsultDetail> consultDetails, Context context, boolean isScore){
        this.consultDetails = consultDetails;
        this.context = context;
        this.isScore = isScore;
    }

    @Override
    public PoliticsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_list_item, null, false);
        return new PoliticsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PoliticsListViewHolder holder, int position) {
        holder.covert(position);
        // A new listener is set on every bind. It holds the position from bind time and reads the
        // item's id from the list only when the row is tapped.
        holder.itemView.setOnClickListener(view->{
            Intent intent = new Intent();
            intent.setClass(context,ConsultDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen gets the consultation id under the key "netId" and the flag under
            // "isScore".
            bundle.putString("netId", consultDetails.get(position).getId());
            bundle.putBoolean("isScore",isScore);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return consultDetails.size();
    }

    public class PoliticsListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_politics_progress)
        TextView tvPoliticsProgress;
        @BindView(R.id.tv_politics_title)
        TextView tvPoliticsTitle;
        @BindView(R.id.tv_politics_time)
        TextView tvPoliticsTime;

        public PoliticsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        public void covert(int position){
            ConsultDetail consultDetail = consultDetails.get(position);
            if(consultDetail!=null){
                // status codes of the consult handling progress
                switch(consultDetail.getStatus()){
                    case -1:
                        tvPoliticsProgress.setText("不予处理");
                        break;
                    case 0:
                        tvPoliticsProgress.setText("审核中");
                        break;
                    case 1:
                        tvPoliticsProgress.setText("处理中");
                        break;
                    case 2:
                        tvPoliticsProgress.setText("完结");
                        break;
                    case 3:
                        tvPoliticsProgress.setText("超时");
                        break;
                    default:
                        break;
                }
            }
            tvPoliticsTitle.setText(consultDetail.getTitle());
            // stampToDate turns the stored add-date timestamp into display text.
            tvPoliticsTime.setText(DateUtil.stampToDate(consultDetail.getAddDate()));
        }
    }

    /**
     * Appends the new items after the existing ones and redraws every row; an empty list changes
     * nothing except forcing the redraw.
     */
    public void addList(List<ConsultDetail> consultDetails){
        this.consultDetails.addAll(consultDetails);
        notifyDataSetChanged();
    }

}
