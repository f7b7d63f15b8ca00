/*
 * Shows article comments in a RecyclerView and handles row actions. Tapping a row or its reply
 * count opens ReplyActivity with the comment. Tapping the like label toggles a like over the
 * network, and the author's delete button removes the comment. onBindViewHolder hands each item to
 * ViewHolder.setItem for display and then attaches click handlers; both change the shared
 * articleCommentList and redraw everything with notifyDataSetChanged. Local state changes only in
 * a request's completion callback.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.RequestOptions;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.article.ReplyActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.bean.req.PraiseReq;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.DateUtil;
import com.telbedor.hmt.utils.DialogUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.ViewHolder> {

    private List<ArticleComment> articleCommentList;
    private Context context;


    public CommentRecyclerViewAdapter(Context context, List<ArticleComment> articleCommentList) {

        this.context = context;
        this.articleCommentList = articleCommentList;
    }

    @Override
    public CommentRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, null, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentRecyclerViewAdapter.ViewHolder holder, int position) {


        ArticleComment articleComment = articleCommentList.get(position);

        holder.setItem(articleComment);

        // Listeners are reassigned on every bind, so a recycled row always acts on its current
        // comment.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("comment", articleComment);
            intent.setClass(context, ReplyActivity.class);
            context.startActivity(intent);
        });


        holder.tvCommentNum.setOnClickListener(v -> {

            Intent intent = new Intent();
            intent.putExtra("comment", articleComment);
            intent.setClass(context, ReplyActivity.class);
            context.startActivity(intent);
        });

        holder.tvZhan.setOnClickListener(v -> {

            // A null or empty token opens the login screen instead of sending the request.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getStringData(context, "token"))) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            // The request targets the comment by its id. Type is 2 in both branches, and status
            // carries the direction: 1 when the comment is not yet praised, 0 when it is.
            PraiseReq praiseReq = new PraiseReq();
            praiseReq.setTypeId(articleComment.getCommentId());

            if (articleComment.isPraise()) {
                praiseReq.setType(2);
                praiseReq.setStatus(0);
            } else {
                praiseReq.setType(2);
                praiseReq.setStatus(1);
            }
            // The next-value callback does nothing. Errors are shown to the user and leave the
            // local data untouched.
            Http.create(context).getRequest().praiseAC(praiseReq)
                    .compose(ResponseTransformer.handleResult(context))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(object -> {

                    }, throwable -> {
                        Util.showErrorMessage(context,throwable);
                    }, () -> {
                        // Only on completion is the local item flipped. For example, a praised
                        // comment with 5 likes becomes unpraised with 4, and an unpraised one with
                        // 5 becomes praised with 6.
                        if (articleComment.isPraise()) {


                            articleCommentList.get(position).setPraise(false);
                            articleCommentList.get(position).setLikeCount(articleComment.getLikeCount() - 1);

                        } else {

                            articleCommentList.get(position).setPraise(true);
                            articleCommentList.get(position).setLikeCount(articleComment.getLikeCount() + 1);

                        }
                        notifyDataSetChanged();

                    });


            notifyDataSetChanged();

        });


    }

    @Override
    public int getItemCount() {
        return articleCommentList.size();
    }

    /**
     * Optional callback that runs after a comment has been deleted and removed from the list. It
     * stays unset unless setOnCommentDelListener is called.
     */
    public OnCommentDelListener onCommentDelListener;

    public void setOnCommentDelListener(OnCommentDelListener onCommentDelListener) {
        this.onCommentDelListener = onCommentDelListener;
    }

    public interface OnCommentDelListener {
        void commentDel();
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
        @BindView(R.id.tv_del)
        TextView tvDel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills every view from the comment, setting or resetting each one so nothing from a
         * previous item survives recycling.
         */
        public void setItem(ArticleComment articleComment) {

            GlideApp.with(context).load(articleComment.getOwnerUserPhoto()).placeholder(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform()).into(imgCommentIcon);

            // Falls back to the owner user object when the owner's name is empty or null.
            if (TextUtils.isEmpty(articleComment.getOwnerUserName())) {
                Util.setTextViewInfo(tvCommentNickname, articleComment.getOwnerUser());
            } else {

                tvCommentNickname.setText(articleComment.getOwnerUserName());
            }

            tvCommentTime.setText(DateUtil.format(articleComment.getAddDate()));

            // Builds the reply label: 0 replies gives the bare label, 12 gives "12" plus the
            // label, and 150 is capped as "99+" plus the label.
            if (articleComment.getReplyCount() > 0) {

                if (articleComment.getReplyCount() > 99) {

                    tvCommentNum.setText("99+" + "回复");
                } else {

                    tvCommentNum.setText(articleComment.getReplyCount() + "回复");
                }
            } else {

                tvCommentNum.setText("回复");
            }
            // Delete is offered only on the user's own comments. The else branch hides it again,
            // so a recycled row from an own comment does not keep the button.
            if (articleComment.isMyself()) {
                tvDel.setVisibility(View.VISIBLE);
                tvDel.setOnClickListener(v -> {
                    MaterialDialog loadingDialog = DialogUtil.showLoadingDialog(context, "删除中..");
                    Http.create(context).getRequest().commentArticle(articleComment.getCommentId())
                            .compose(ResponseTransformer.handleResult(context))
                            .compose(SchedulerProvider.getInstance().applySchedulers())
                            .subscribe(object -> {
                                loadingDialog.cancel();
                            }, throwable -> {
                                Util.showErrorMessage(context,throwable);
                                loadingDialog.cancel();
                            }, () -> {
                                // Removes the comment by object rather than by position, so it
                                // still finds the item if positions have shifted since binding.
                                articleCommentList.remove(articleComment);
                                CommentRecyclerViewAdapter.this.notifyDataSetChanged();
                                if (onCommentDelListener != null) {
                                    onCommentDelListener.commentDel();
                                }
                                loadingDialog.cancel();
                            });
                });

            } else {
                tvDel.setVisibility(View.GONE);
            }

            // Same capping as the reply label: 0 shows the word label, 42 shows "42", and 120
            // shows "99+".
            if (articleComment.getLikeCount() > 0) {

                if (articleComment.getLikeCount() > 99) {

                    tvZhan.setText("99+");

                } else {

                    tvZhan.setText("" + articleComment.getLikeCount());
                }

            } else {
                tvZhan.setText("赞");

            }

            Drawable drawable;
            // The icon follows the comment's current praise state, so it changes once the
            // completion callback flips the state and the list redraws.
            if (articleComment.isPraise()) {
                drawable = context.getResources().getDrawable(R.drawable.btn_zhan_hi);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.btn_zhan_ni);
            }

            // 必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZhan.setCompoundDrawables(drawable, null, null, null);

            tvComment.setText(articleComment.getContent());

        }

    }

}
