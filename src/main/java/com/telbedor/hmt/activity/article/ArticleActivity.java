/*
 * Article detail screen: it loads the article's metadata, shows its body in a WebView, and fetches
 * the first page of comments only after the page has finished loading. Pull-to-refresh reruns
 * initData, which resets the comment page to 1 and reloads the URL, so the comments come again
 * through onPageFinished. Load-more fetches the next page and appends it. Praise toggling, comment
 * posting and comment deletion change the counters on the shared articleDetail and then redraw the
 * labels. The comment button jumps between the top of the scroll view and the web view's bottom.
 */
package com.telbedor.hmt.activity.article;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.CommentRecyclerViewAdapter;
import com.telbedor.hmt.bean.req.PraiseReq;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.DateUtil;
import com.telbedor.hmt.utils.FileDownloadUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.views.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends ArticleBaseActivity implements CommentRecyclerViewAdapter.OnCommentDelListener {

    @BindView(R.id.tv_article_tile)
    TextView tvArticleTile;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_zhan)
    TextView tvZhan;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;//评论列表
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;//评论数量
    @BindView(R.id.xrefreshLayout)
    XRefreshLayout xRefreshLayout;//刷新
    @BindView(R.id.ll_comment)
    LinearLayout llComment;



    /**
     * True while the view is taken to be at the top; only the comment button flips it, so manual
     * scrolling does not update it.
     */
    private boolean inTop = true;
    CommentRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Replaced by the first comment page, then extended by posted comments and later pages; the
     * adapter is built on this same list, so notifyDataSetChanged shows appended items.
     */
    List<ArticleComment> articleCommentList = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitle("文章详情");
        StatictisUtil.onPageStart(context);  //统计页面
        initView();
        // JavaScript, a wide viewport and overview mode let the article page render at its own
        // layout width, zoomable by pinch while the on-screen zoom buttons stay hidden.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // The client starts the comment request once the page finishes loading, and the download
        // listener handles file links inside the article.
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
        tvCommentNum.setOnClickListener(view -> {
            edit();
        });
        btnComment.setOnClickListener(view -> {
            if (inTop) {
                // Example: the first tap scrolls to the web view's bottom edge and the second back
                // to y = 0, because inTop alternates on every tap.
                nestedScrollView.scrollTo(0, webView.getBottom());
                inTop = false;
            } else {
                nestedScrollView.scrollTo(0, 0);
                inTop = true;
            }
        });
        xRefreshLayout.setOnRefreshListener(new XRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // A refresh reloads the whole article, not just the comments, and initData sets
                // page back to 1.
                initData();
            }

            @Override public void onLoadMore() {
                loadMore();
            }
        });
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The comment area becomes visible only once the page has loaded.
            llComment.setVisibility(View.VISIBLE);
            //加载完内容后再加载评论
            Http.create(context)
                    .getRequest()
                    .getArticleComment(articleId, page, pageSize)
                    .compose(ResponseTransformer.handleResult(context))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(articleComments -> {
                        // The list reference is replaced rather than filled, so a new adapter has
                        // to be built on it below.
                        articleCommentList = articleComments;
                        LinearLayoutManager manager = new LinearLayoutManager(ArticleActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvComment.setLayoutManager(manager);
                        rvComment.addItemDecoration(new RecycleViewDivider(ArticleActivity.this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
                        mRecyclerViewAdapter = new CommentRecyclerViewAdapter(ArticleActivity.this, articleCommentList);
                        mRecyclerViewAdapter.setOnCommentDelListener(ArticleActivity.this);
                        rvComment.setAdapter(mRecyclerViewAdapter);
                        // completeRefresh is called on both success and failure so the refresh
                        // indicator always stops.
                        xRefreshLayout.completeRefresh();
                    }, throwable -> {
                        xRefreshLayout.completeRefresh();
                    });
        }
    };

    /**
     * 网页中的下载链接，先确认再下载
     */
    DownloadListener downloadListener = (url, userAgent, contentDisposition, mimetype,
                                         contentLength) -> FileDownloadUtil.downloadAffirm(context,url);


    /**
     * 发布评论成功
     *
     * @param articleComment 评论实体
     */
    @Override
    void submitCommentSuccess(ArticleComment articleComment) {
        // The new comment goes to the end of the list and a new adapter is set on it; the input is
        // cleared and the total goes up by one, for example from 4 to 5.
        articleCommentList.add(articleComment);
        mRecyclerViewAdapter = new CommentRecyclerViewAdapter(ArticleActivity.this, articleCommentList);
        mRecyclerViewAdapter.setOnCommentDelListener(ArticleActivity.this);
        rvComment.setAdapter(mRecyclerViewAdapter);
        editComment.setText("");
        articleDetail.setTotalCommentNum(articleDetail.getTotalCommentNum() + 1);
        setCommentNum();
    }

    @Override
    public void initData() {
        // The token is read again on every load, so a token saved since the last load is used.
        token = SharedPreferencesUtil.getStringData(this, "token");
        // Reset here so that the comment request fired from onPageFinished asks for the first page
        // again.
        page = 1;
        Http.create(this)
                .getRequest()
                .getArticleDetail(articleId)
                .compose(ResponseTransformer.handleResult(this))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(articleDetail -> {
                    // Stored in the field so that praise, comment counts and deletion can read and
                    // update it later.
                    this.articleDetail = articleDetail;
                    tvArticleTile.setText(articleDetail.getTitle());
                    tvSource.setText(articleDetail.getSource());
                    tvCreateTime.setText(DateUtil.stampToDate(articleDetail.getAddDate()));
                    setZhan();
                    setCommentNum();
                    if (articleDetail.isCollect()) {
                        imgCollect.setImageResource(R.drawable.btn_collect_hi);
                    }
                    if (articleDetail.isPraise()) {
                        Drawable dra = getResources().getDrawable(R.drawable.btn_zhan_hi);
                        // Compound drawables need explicit bounds; here they are set to the
                        // drawable's own minimum size.
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        tvZhan.setCompoundDrawables(dra, null, null, null);
                        imgZhan.setImageResource(R.drawable.btn_zhan_hi_b);
                    }
                    // Only articles the server marks as deletable get the right-hand delete
                    // action.
                    if (articleDetail.isCanDel()) {
                        // 设置可点击删除
                        setNavRightText("删除文章");
                        setNavRightTextClick(new DelClickListener());
                    }
                    // 开头两个透明字符用作缩进
                    SpannableStringBuilder spanStr = new SpannableStringBuilder("缩进" + articleDetail.getSubTitle());
                    // The range 0 to 2 covers exactly the two prefix characters, so they take up
                    // space but cannot be seen.
                    spanStr.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvSubTitle.setText(spanStr);
                    // Loading the URL leads to onPageFinished, which then requests the comments.
                    webView.loadUrl(articleDetail.getContentUrl());
                    xRefreshLayout.completeRefresh();
                }, throwable -> {
                    xRefreshLayout.completeRefresh();
                    Util.showErrorMessage(context, throwable);
                });
    }

    @Override
    public void setCommentNum(){
        super.setCommentNum();
        // A zero count shows an empty label instead of "0".
        if (articleDetail.getTotalCommentNum() != 0L) {
            tvCommentNum.setText(articleDetail.getTotalCommentNum() + "");
        } else {
            tvCommentNum.setText("");
        }
    }

    private void setZhan() {
        long zhanNumber = articleDetail.getTotalPraiseNum();
        // Only a non-zero count is written to the label.
        if (zhanNumber != 0L)
            tvZhan.setText(zhanNumber + "");
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Raised before the request; for example, after page 1 this asks for page 2.
        page++;
        Http.create(context)
                .getRequest()
                .getArticleComment(articleId, page, pageSize)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(articleComments -> {
                    // Appends to the same list the adapter holds; the null check covers a
                    // load-more that arrives before the first comment page has built an adapter.
                    articleCommentList.addAll(articleComments);
                    if (mRecyclerViewAdapter != null) {
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    xRefreshLayout.completeRefresh();
                }, throwable -> {
                    // The page was not loaded, so the next load-more asks for it again.
                    page--;
                    xRefreshLayout.completeRefresh();
                    Util.showErrorMessage(context, throwable);
                });
    }

    @OnClick({R.id.tv_zhan})
    protected void clickZhan() {
        // Until the detail has loaded there is no praise state to toggle.
        if (articleDetail == null) {
            return;
        }
        PraiseReq iPraise = new PraiseReq();
        iPraise.setType(1);
        iPraise.setTypeId(articleId);
        // Status 0 withdraws an existing praise and 1 adds one, so the request always asks for the
        // opposite of the current state.
        if (articleDetail.isPraise()) {
            iPraise.setStatus(0);
        } else {
            iPraise.setStatus(1);
        }
        Http.create(context)
                .getRequest()
                .praiseAC(iPraise)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                }, throwable -> {
                    Util.showErrorMessage(context, throwable);
                }, () -> {
                    // Local state flips only on completion, so a failed request leaves the icons
                    // and the count as they were; for example, a praised article with 10 becomes
                    // unpraised with 9.
                    Drawable dra;
                    if (articleDetail.isPraise()) {
                        dra = getResources().getDrawable(R.drawable.btn_zhan_ni);
                        imgZhan.setImageResource(R.drawable.btn_zhan_ni_b);
                        articleDetail.setPraise(false);
                        articleDetail.setTotalPraiseNum(articleDetail.getTotalPraiseNum()-1);
                    } else {
                        dra = getResources().getDrawable(R.drawable.btn_zhan_hi);
                        imgZhan.setImageResource(R.drawable.btn_zhan_hi_b);
                        articleDetail.setPraise(true);
                        articleDetail.setTotalPraiseNum(articleDetail.getTotalPraiseNum()+1);
                    }
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tvZhan.setCompoundDrawables(dra, null, null, null);
                    setZhan();
                });
    }

    @OnClick(R.id.img_zhan)
    protected void clickZhanB() {
        // The large praise icon and the count label share one handler.
        clickZhan();
    }

    @Override
    public void commentDel() {
        // Called by the adapter after a comment is removed; for example, 5 becomes 4 before the
        // label is redrawn.
        articleDetail.setTotalCommentNum(articleDetail.getTotalCommentNum()-1);
        setCommentNum();
    }

    /**
     * Opens a confirmation dialog for the right-hand "delete article" action that initData sets
     * up.
     */
    class DelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content("确定删除该文章吗?")
                    .positiveText("删除")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.lay_root_view)
    public void rootViewClick(){
        // Any tap on the root view goes to disEdit.
        disEdit();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_article;
    }
}
