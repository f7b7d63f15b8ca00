/*
 * Shows the replies to one consultation, one row per ConsultOrg, with the replying organisation's
 * name and the reply content. The holder reads its item straight from the adapter's list by
 * position, so the list passed in must stay in step with what the RecyclerView has been told.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.ConsultOrg;

import java.util.List;

public class ConsultAnswerAdapter extends RecyclerView.Adapter<ConsultAnswerAdapter.ViewHolder> {

    private Context context;
    private List<ConsultOrg> consultOrgList;

    private boolean isScore = false;

    public ConsultAnswerAdapter(Context context, List<ConsultOrg> consultOrgList, boolean isScore) {
        this.context = context;
        this.consultOrgList = consultOrgList;
        this.isScore = isScore;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root ignores the row root's own layout_width and layout_height;
        // RecyclerView then gives the row its default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_item,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setView(position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return consultOrgList.size();
    }


   /**
    * An inner, non-static class, so setView can read the adapter's list directly.
    */
   public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_answer_title)
        TextView tvAnswerTitle;
        @BindView(R.id.tv_answer_content)
        TextView tvAnswerContent;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
        /**
         * Fills the two text fields from the reply at this position.
         */
        public void setView(int postion){
            ConsultOrg consultOrg = consultOrgList.get(postion);
            tvAnswerTitle.setText(consultOrg.getReplyOrgName());
            tvAnswerContent.setText(consultOrg.getReplyContent());
        }
    }
}
