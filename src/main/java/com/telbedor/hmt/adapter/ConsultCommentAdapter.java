/*
 * Shows the comments on a consultation: round avatar, nickname, formatted time and text. addData
 * puts a single comment at the top, and addDatas appends a batch at the end. Both change the list
 * the caller passed in, so the caller sees the same changes, and both then redraw the whole list
 * with notifyDataSetChanged. The holder is an inner class so setItem can use the adapter's context
 * for image loading.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.ConsultComment;
import com.telbedor.hmt.utils.DateUtil;

import java.util.List;

public class ConsultCommentAdapter extends RecyclerView.Adapter<ConsultCommentAdapter.ViewHolder> {
    private Context context;
    private List<ConsultComment> consultCommentList;

    public ConsultCommentAdapter(Context context, List<ConsultComment> consultCommentList){
        this.context = context;
        this.consultCommentList = consultCommentList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConsultCommentAdapter.ViewHolder holder, int position) {
        // The position is an index into the same list that addData and addDatas modify.
        ConsultComment comment = consultCommentList.get(position);
        holder.setItem(comment);
    }

    @Override
    public int getItemCount() {
        return consultCommentList.size();
    }

    /**
     * Inserts at index 0, so the newest comment appears first. Example: with 3 comments, the new
     * one becomes index 0 and the old ones shift to 1 to 3.
     */
    public void addData(ConsultComment comment){
        consultCommentList.add(0,comment);
        notifyDataSetChanged();
    }

    /**
     * Appends after existing comments in the given order; an empty list leaves the rows unchanged
     * but still redraws the list.
     */
    public void addDatas(List<ConsultComment> comments){
        consultCommentList.addAll(comments);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_comment_icon)
        ImageView imgCommentIcon;
        @BindView(R.id.tv_comment_nickname)
        TextView tvCommentNickname;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_zhan)
        TextView tvZhan;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Both branches write the avatar, so a recycled row never keeps the previous comment's
         * picture.
         */
        public void setItem(ConsultComment comment){
            // TextUtils.isEmpty covers both null and "". In either case no load is started, and a
            // reused row drops the previous comment's load and shows the default avatar.
            if(!TextUtils.isEmpty(comment.getOwnerUserPhoto())){
                // Shows the default avatar while loading, then crops the photo to a circle.
                GlideApp.with(context).load(comment.getOwnerUserPhoto()).placeholder(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform()).into(imgCommentIcon);
            }else {
                GlideApp.with(context).clear(imgCommentIcon);
                imgCommentIcon.setImageResource(R.drawable.default_avatar);
            }
            tvCommentNickname.setText(comment.getOwnerUserName());
            tvCommentTime.setText(DateUtil.format(comment.getAddDate()));
            // The count and tv_zhan views are hidden on every bind, so this list never shows them.
            tvZhan.setVisibility(View.GONE);
            tvCommentNum.setVisibility(View.GONE);
            tvComment.setText(comment.getContent());

        }
    }

}
