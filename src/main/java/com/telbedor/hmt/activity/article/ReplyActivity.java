/*
 * Shows one article comment at the top and a paged list of its replies below, and lets the user
 * post a reply to that comment or to one of its replies. initViews fills the header from the
 * comment in the intent and wires refresh to initData and load-more to loadMore. initData loads
 * page 1 and builds a new adapter, and loadMore appends later pages. The reply target lives in
 * replyType, replyId, targetUserId and targetUserContent. Tapping a row changes the target, and a
 * successful post or the back key resets it to the top-level comment. The adapter and its rows
 * read and write the activity's fields directly.
 */
package com.telbedor.hmt.activity.article;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.bean.req.ReplyCommentReq;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.bean.resp.ArticleReply;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.DateUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论详情页
 */
public class ReplyActivity extends BaseActivity {

    @BindView(R.id.btn_submit_comment)
    TextView btnSubmitComment;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.rl_submit_comment)
    RelativeLayout rlSubmitComment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.img_comment_icon)
    ImageView imgCommentIcon;
    @BindView(R.id.tv_comment_nickname)
    TextView tvCommentNickname;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    XRefreshLayout xRefreshLayout;
    /**
     * Read from the intent extra "comment" and dereferenced at once in initViews, so this page
     * needs that extra to start.
     */
    private ArticleComment articleComment;
    /**
     * Together with replyId and replyType, this says what the next post answers. By default it is
     * the comment's owner and the comment id; after a row's reply view is tapped, it is that
     * reply's owner and id.
     */
    private String targetUserId;
    private String replyId;
    /**
     * Content of the reply being answered; used only in mode 2, where submitComment appends it
     * after the #user# marker.
     */
    private String targetUserContent;
    /**
     * Shared with the adapter, which reads it through the outer instance. initData replaces the
     * list, loadMore and a successful post add to it, and deleting a row removes from it.
     */
    private List<ArticleReply> articleReplys = new ArrayList<>();
    private ReplyAdapter replyAdapter;
    /**
     * 1 answers the top-level comment and 2 answers a reply; no other value is set anywhere here.
     */
    private int replyType = 1;
    /**
     * Cached on each initData and after a login event; when it is empty, submitComment opens the
     * login page instead of posting.
     */
    private String token;
    /**
     * Last page requested; a refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so LoginEvent reaches onMessageEvent for
        // as long as the page exists.
        EventBus.getDefault().register(this);
        this.setTitle("评论");
        articleComment = (ArticleComment) getIntent().getSerializableExtra("comment");
        targetUserId = articleComment.getOwnerUserId();
        replyId = articleComment.getCommentId();
        // With no photo, the header icon keeps whatever the layout shows.
        if (!TextUtils.isEmpty(articleComment.getOwnerUserPhoto())) {
            GlideApp.with(context).load(articleComment.getOwnerUserPhoto()).apply(RequestOptions.circleCropTransform()).into(imgCommentIcon);
        }

        tvCommentNickname.setText(articleComment.getOwnerUserName());
        tvCommentTime.setText(DateUtil.stampToDate(articleComment.getAddDate()));
        tvComment.setText(articleComment.getContent());

        xRefreshLayout.setOnRefreshListener(new XRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    public void initData() {
        // A refresh always restarts at page 1 and drops earlier pages, because its success handler
        // swaps in the new list rather than appending to it.
        page = 1;
        token = SharedPreferencesUtil.getStringData(this, "token");
        Http.create(context).getRequest()
                .getArticleReply(articleComment.getCommentId(), page, pageSize)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(articleReplys -> {
                    // The list field itself is replaced, so a new adapter is attached to read it.
                    // On failure the old list and adapter stay, and only the refresh indicator
                    // stops.
                    this.articleReplys = articleReplys;
                    replyAdapter = new ReplyAdapter(this);
                    Util.setRecyclerViewAdater(context, replyAdapter, recyclerView);
                    xRefreshLayout.completeRefresh();
                }, e -> xRefreshLayout.completeRefresh());
    }

    /**
     * Uses the replyAdapter created by initData. Until initData has succeeded, it loads the first
     * page instead.
     */
    private void loadMore() {
        if (replyAdapter == null) {
            initData();
            return;
        }
        // The page number advances before the request is sent, and goes back if it fails. With
        // page 1 loaded, the first load-more asks for page 2.
        page++;
        Http.create(context).getRequest()
                .getArticleReply(articleComment.getCommentId(), page, pageSize)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // Appends in place to the list the current adapter already reads, so a notify
                    // is enough and no new adapter is needed.
                    articleReplys.addAll(list);
                    replyAdapter.notifyDataSetChanged();
                    xRefreshLayout.completeRefresh();
                }, e -> {
                    page--;
                    xRefreshLayout.completeRefresh();
                });
    }

    @OnClick(R.id.btn_submit_comment)
    protected void submitComment() {
        // The check uses the token cached by initData or a login event, not a fresh read from
        // preferences.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        String content = editComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: answering a reply whose content is "nice" with "agree" sends "agree#user#nice".
        // Rows of a non-comment type later turn #user# into a colored @name, so it shows as
        // "agree//@name:nice".
        if (replyType == 2) {
            content = content + "#user#" + targetUserContent;
        }

        ReplyCommentReq req = new ReplyCommentReq();
        req.setArticleId(articleComment.getArticleId());
        req.setCommentId(articleComment.getCommentId());
        req.setReplyId(replyId);
        req.setContent(content);
        req.setReplyType(replyType);
        req.setTargetUserId(targetUserId);

        Http.create(context).getRequest()
                .replyComment(req)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(reply -> {
                    // On success the new reply goes to the end of the shared list and a fresh
                    // adapter is attached. The input and the target are then reset to the
                    // top-level comment, the same reset the back key does. On failure, the text
                    // and target are kept.
                    articleReplys.add(reply);
                    replyAdapter = new ReplyAdapter(this);
                    recyclerView.setAdapter(replyAdapter);
                    editComment.setText("");
                    editComment.setHint("");
                    replyType = 1;
                    targetUserId = articleComment.getOwnerUserId();
                    replyId = articleComment.getCommentId();
                }, e -> Util.showErrorMessage(context, e));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While in reply-to-reply mode, the first back press only leaves that mode, aiming the
        // reply at the top-level comment again; a second back press closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (replyType == 2) {
                replyType = 1;
                targetUserId = articleComment.getOwnerUserId();
                replyId = articleComment.getCommentId();
                editComment.setHint("");
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread; a logout event leaves the cached token unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event.isLogin()) {
            token = SharedPreferencesUtil.getStringData(this, "token");
        }
    }

    /**
     * Keeps no list of its own and reads the activity's articleReplys, so any change to that list
     * needs a notify on the adapter currently attached.
     */
    public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {
        private Context context;

        public ReplyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the layout_ attributes on the item's root view in XML are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, null, false);
            return new ReplyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ReplyViewHolder holder, int position) {
            holder.setItem(articleReplys.get(position));
        }

        @Override
        public int getItemCount() {
            return articleReplys.size();
        }

        public class ReplyViewHolder extends RecyclerView.ViewHolder {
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

            public ReplyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Sets delete visibility on every bind, so a recycled row never keeps another reply's
             * delete button.
             */
            public void setItem(final ArticleReply reply) {
                GlideApp.with(context)
                        .load(reply.getOwnerUserPhoto())
                        .placeholder(R.drawable.default_avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imgCommentIcon);
                // When the name string is empty, the nickname comes from Util.setTextViewInfo with
                // the owner user object instead.
                if (TextUtils.isEmpty(reply.getOwnerUserName())) {
                    Util.setTextViewInfo(tvCommentNickname, reply.getOwnerUser());
                } else {
                    tvCommentNickname.setText(reply.getOwnerUserName());
                }

                tvCommentTime.setText(DateUtil.format(reply.getAddDate()));

                if (reply.isMyself()) {
                    tvDel.setVisibility(View.VISIBLE);
                    // Shows a dialog and sends a request with this reply's id. The reply is
                    // removed from the shared list only in the completion callback. The dialog is
                    // closed in the next, error and complete handlers, so on success cancelDialog
                    // runs twice.
                    tvDel.setOnClickListener(view -> {
                        getAdapter().getActivity().showDialog();
                        Http.create(getAdapter().context).getRequest()
                                .replyComment(reply.getId())
                                .compose(ResponseTransformer.handleResult(getAdapter().context))
                                .compose(SchedulerProvider.getInstance().applySchedulers())
                                .subscribe(o -> getAdapter().getActivity().cancelDialog(), e -> {
                                    Util.showErrorMessage(getAdapter().context, e);
                                    getAdapter().getActivity().cancelDialog();
                                }, () -> {
                                    getAdapter().getActivity().articleReplys.remove(reply);
                                    getAdapter().notifyDataSetChanged();
                                    getAdapter().getActivity().cancelDialog();
                                });
                    });
                } else {
                    tvDel.setVisibility(View.GONE);
                }

                // Hidden for every reply row.
                tvZhan.setVisibility(View.GONE);

                // Replies of type "comment" show their content as is. Any other type has its
                // #user# marker replaced by a colored @target-name prefix, as in the example in
                // submitComment.
                if (reply.getReplyType().equals("comment")) {
                    tvComment.setText(Html.fromHtml(reply.getContent()));
                } else {
                    tvComment.setText(Html.fromHtml(reply.getContent().replace("#user#", "//<font size=\"2\" color=\"#2663A4\">@" + reply.getTargetUserName() + "</font>:")));
                }


                // Tapping this switches the page to mode 2, aimed at this reply; nothing is sent
                // until submit is pressed.
                tvCommentNum.setOnClickListener(view -> {
                    getAdapter().getActivity().replyType = 2;
                    getAdapter().getActivity().editComment.setHint("回复" + reply.getOwnerUserName());
                    getAdapter().getActivity().replyId = reply.getId();
                    getAdapter().getActivity().targetUserId = reply.getOwnerUserId();
                    getAdapter().getActivity().targetUserContent = reply.getContent();
                });
            }

            private ReplyAdapter getAdapter() {
                return ReplyAdapter.this;
            }

        }

        /**
         * Gives rows access to the activity's fields, dialog methods and list through the adapter.
         */
        final ReplyActivity getActivity() {
            return ReplyActivity.this;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
