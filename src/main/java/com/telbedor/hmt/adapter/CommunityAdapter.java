/*
 * Binds each community post into one shared row layout for a multi-type list: author name and
 * round avatar, date, collapsible body text, an optional photo grid, and a block of likes and
 * comments. convert drives each bind. It sets up the photo grid for IMAGE rows only, then fills
 * the delete button, header, text and like/comment block, and wires the clicks. Deleting a post or
 * comment, replying, and liking or commenting through the popup are all passed to the
 * OnActionClickListener together with the row's adapter position. The only data the adapter
 * changes itself is the expanded flag on each item. A single popup is created on first use and
 * shared by all rows.
 */
package com.telbedor.hmt.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.other.ImagePagerActivity;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.CommunityComment;
import com.telbedor.hmt.bean.resp.CommunityCommentConfig;
import com.telbedor.hmt.bean.resp.CommunityFavort;
import com.telbedor.hmt.bean.resp.CommunityInfo;
import com.telbedor.hmt.bean.resp.PhotoInfo;
import com.telbedor.hmt.interfaces.OnActionClickListener;
import com.telbedor.hmt.utils.DateUtil;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.views.CommentListView;
import com.telbedor.hmt.views.CommentOrPraisePopupWindow;
import com.telbedor.hmt.views.MultiImageView;
import com.telbedor.hmt.views.PraiseListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区adapter
 *
 */
public class CommunityAdapter extends BaseMultiItemQuickAdapter<CommunityInfo, BaseViewHolder> {
    /**
     * Shared by every row and null until the first tap on a comment icon; each tap points it at
     * the row that was tapped.
     */
    private CommentOrPraisePopupWindow mCommentOrPraisePopupWindow;
    /**
     * Receives post deletion, comment deletion, replies and popup actions; the adapter never adds
     * or removes posts or comments itself.
     */
    private OnActionClickListener mOnActionClickListener;
    private AccountInfo accountInfo;

    public CommunityAdapter(List<CommunityInfo> data, OnActionClickListener onActionClickListener, AccountInfo accountInfo) {
        // The base adapter holds this list; item positions passed to the listener are indexes into
        // it.
        super(data);
        // item types: 1 text, 2 images, 3 video
        addItemType(CommunityInfo.TEXT, R.layout.layout_item_community);
        // All three types inflate the same layout, so the type only decides which extra setup
        // convert performs.
        addItemType(CommunityInfo.IMAGE, R.layout.layout_item_community);
        addItemType(CommunityInfo.VIDEO, R.layout.layout_item_community);
        mOnActionClickListener = onActionClickListener;
        this.accountInfo = accountInfo;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommunityInfo item) {

        // RecyclerView recycles holders separately per view type, so a grid made visible in an
        // IMAGE row is never reused by a TEXT or VIDEO row.
        switch (helper.getItemViewType()) {
            case CommunityInfo.IMAGE:
                setImageView(helper, item);
                break;
            default:

                break;
        }
        // Both branches set visibility because rows are recycled; without the else, a row last
        // used for the user's own post would keep showing the delete button.
        if (item.isMyself()) {
            helper.setVisible(R.id.tv_del, true);
            helper.getView(R.id.tv_del).setOnClickListener(v -> {
                        // helper.getPosition() is read when the user confirms, not at bind time,
                        // so the index sent to onDelClick reflects any inserts or removals made
                        // since the bind.
                        new MaterialDialog.Builder(CommunityAdapter.this.mContext)
                                .content("是否删除本条说说?")
                                .positiveText("删除")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> CommunityAdapter.this.mOnActionClickListener.onDelClick(helper.getPosition()))
                                .show();
                    }
            );
        } else {
            helper.setVisible(R.id.tv_del, false);
        }
        helper.setText(R.id.tv_name, item.getUserName());
        ImageView view = helper.getView(R.id.iv_icon);
        // Shows the default avatar until the image loads, then crops it to a circle.
        GlideApp.with(mContext).load(item.getIcon())
                .placeholder(R.drawable.default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(view);
        helper.setText(R.id.tv_date, DateUtil.format(item.getAddDate()));
        setContentShowState(helper, item);
        setCommentAndPraise(helper, item);
        // The listener is replaced on every bind, so it always uses the current item and holder.
        helper.getView(R.id.iv_comment).setOnClickListener(v -> {
            // The popup is only created and shown when the adapter's context is an Activity; with
            // any other context the tap does nothing.
            if (mContext instanceof Activity) {
                if (mCommentOrPraisePopupWindow == null) {
                    mCommentOrPraisePopupWindow = new CommentOrPraisePopupWindow(mContext);
                }
                // Because one popup serves all rows, the listener, row position and post are set
                // again on every tap before it is shown.
                mCommentOrPraisePopupWindow.setOnPraiseOrCommentClickListener(mOnActionClickListener)
                        .setCurrentPosition(helper.getPosition())
                        .setCommunityInfo(item);
                // A tap while the popup is open closes it instead of reopening it, even if the tap
                // comes from a different row; that row is still set as the target.
                if (mCommentOrPraisePopupWindow.isShowing()) {
                    mCommentOrPraisePopupWindow.dismiss();
                } else {
                    mCommentOrPraisePopupWindow.showPopupWindow(v);
                }
            }
        });
    }

    /**
     * Shows the likes and comments block if either exists, each list only if its own flag is set,
     * and the lin_dig separator only if both are set. For example, with likes but no comments: the
     * block and like list are visible, while the comment list and separator are hidden.
     */
    private void setCommentAndPraise(BaseViewHolder holder, CommunityInfo item) {
        final List<CommunityFavort> datas = item.getCommunityFavortList();
        final List<CommunityComment> commentsDatas = item.getCommunityCommentList();
        boolean isHasFavort = item.hasFavort();
        boolean isHasComments = item.hasComment();
        PraiseListView praiseListView = holder.getView(R.id.praiseListView);
        CommentListView commentList = holder.getView(R.id.commentList);
        LinearLayout digCommentBody = holder.getView(R.id.digCommentBody);
        View linDig = holder.getView(R.id.lin_dig);
        if (isHasFavort || isHasComments) {
            if (isHasFavort) {  //显示点赞信息
                praiseListView.setOnItemClickListener(position -> {
                    String userName = datas.get(position).getUserName();
                    String userId = datas.get(position).getUserId();
                });
                praiseListView.setDatas(datas);
                praiseListView.setVisibility(View.VISIBLE);
            } else {
                praiseListView.setVisibility(View.GONE);
            }
            if (isHasComments) {
                // Tapping your own comment asks whether to delete it, sending the row position and
                // the comment index. Tapping anyone else's comment starts a reply.
                commentList.setOnItemClickListener(position -> {
                    CommunityComment comment = commentsDatas.get(position);
                    if (comment.isMyself()) {
                        new MaterialDialog.Builder(CommunityAdapter.this.mContext)
                                .content("是否删除本条评论?")
                                .positiveText("删除")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> mOnActionClickListener.onDelCommentClick(holder.getPosition(), position))
                                .show();
                    } else {
                        // The config tells the listener which post and comment are being answered,
                        // where the post's row is, and the comment's index inside it, marked as a
                        // REPLY.
                        CommunityCommentConfig config = new CommunityCommentConfig();
                        config.setCommunityId(item.getId());
                        config.setCommendId(comment.getId());
                        config.setCirclePosition(holder.getPosition());
                        config.setCommentPosition(position);
                        config.setCommentType(CommunityCommentConfig.Type.REPLY);
                        mOnActionClickListener.onCommentClick(config);
                    }
                });
                commentList.setOnItemLongClickListener(position -> {
                    Util.showToast(CommunityAdapter.this.mContext, "长按评论" + position);
                });
                commentList.setDatas(commentsDatas);
                commentList.setVisibility(View.VISIBLE);
            } else {
                commentList.setVisibility(View.GONE);
            }
            digCommentBody.setVisibility(View.VISIBLE);
        } else {
            digCommentBody.setVisibility(View.GONE);
        }
        // The separator between likes and comments is needed only when both lists are shown.
        linDig.setVisibility((isHasFavort && isHasComments) ? View.VISIBLE : View.GONE);

    }

    /**
     * Posts with isShowCheckAll get the expand/collapse toggle. Other posts get unlimited lines so
     * that a recycled row that was collapsed to 4 lines shows all of its text.
     */
    private void setContentShowState(BaseViewHolder helper, CommunityInfo item) {
        helper.setText(R.id.tv_content, item.getContentSpan());
        if (item.isShowCheckAll()) {
            helper.setVisible(R.id.tv_more, true);
            setTextState(helper, item.isExpanded());
            // The expanded state is stored on the item, not the view, so rebinding a recycled row
            // restores whatever state the user last chose.
            helper.getView(R.id.tv_more).setOnClickListener(v -> {
                if (item.isExpanded()) {
                    item.setExpanded(false);
                } else {
                    item.setExpanded(true);
                }
                setTextState(helper, item.isExpanded());
            });
        } else {
            helper.setVisible(R.id.tv_more, false);
            final TextView content = helper.getView(R.id.tv_content);
            content.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Expanded means no line limit and the collapse label; collapsed means 4 lines and the
     * full-text label.
     */
    private void setTextState(BaseViewHolder helper, boolean isExpanded) {
        if (isExpanded) {
            final TextView content = helper.getView(R.id.tv_content);
            content.setMaxLines(Integer.MAX_VALUE);
            helper.setText(R.id.tv_more, "收起");
        } else {
            final TextView content = helper.getView(R.id.tv_content);
            content.setMaxLines(4);
            helper.setText(R.id.tv_more, "全文");
        }
    }

    /**
     * The grid is shown only for a non-null, non-empty photo list. Tapping a photo opens the pager
     * at that index with all of the post's photos and the tapped view's measured size.
     */
    private void setImageView(BaseViewHolder helper, CommunityInfo item) {
        MultiImageView multiImagView = helper.getView(R.id.multiImagView);
        final List<PhotoInfo> photoInfoList = item.getPhotoInfoList();
        if (photoInfoList != null && photoInfoList.size() > 0) {
            multiImagView.setVisibility(View.VISIBLE);
            multiImagView.setList(photoInfoList);
            multiImagView.setOnItemClickListener((view, position) -> {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                // The URL list is rebuilt on every tap from the photo list captured when the row
                // was bound.
                List<String> urls = new ArrayList<>();
                for (PhotoInfo photoInfo : photoInfoList) {
                    urls.add(photoInfo.url);
                }
                ImagePagerActivity.startImagePagerActivity(CommunityAdapter.this.mContext, urls, position, imageSize);
            });
        } else {
            multiImagView.setVisibility(View.GONE);
        }
    }

    private void setVideoView(BaseViewHolder helper, CommunityInfo item) {
    }


}
