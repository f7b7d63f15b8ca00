/*
 * Shows one notice in full: title, source, date, subtitle, a WebView body, attachments, praise and
 * comment counts, and a comment list. It relies on state held by the base activity, such as
 * articleDetail, articleId, page and the comment widgets. initViews sets up the WebView and wires
 * the scroll toggle and pull-to-refresh. Refresh runs initData, which fetches the detail into
 * articleDetail, and load-more runs loadMore, which appends comment pages. The praise and comment
 * counts live in articleDetail. Each action that changes them first adjusts them locally and then
 * redraws them through setZhan or setCommentNum.
 */
package com.telbedor.hmt.activity.article;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.CommentRecyclerViewAdapter;
import com.telbedor.hmt.adapter.FileAdapter;
import com.telbedor.hmt.bean.req.PraiseReq;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.DateUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 公示公告
 */

public class OpenArticleActivity extends ArticleBaseActivity implements CommentRecyclerViewAdapter.OnCommentDelListener {

    @BindView(R.id.tv_article_tile)
    TextView tvArticleTile;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_zhan)
    TextView tvZhan;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.xrefreshLayout)
    XRefreshLayout xRefreshLayout;
    @BindView(R.id.recyclerView_file)
    RecyclerView recyclerViewFile;
    @BindView(R.id.ll_file)
    LinearLayout llFile;

    /**
     * Created only when initData receives at least one attachment; a new one replaces it on each
     * such load.
     */
    private FileAdapter fileAdapter;
    /**
     * Assigned only in submitCommentSuccess. Until a comment has been submitted it stays null, and
     * the refresh and load-more paths skip notifying it.
     */
    private CommentRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Records which end the comment button last scrolled to. It changes only in that button's
     * handler, so scrolling by hand does not update it.
     */
    private boolean inTop = true;
    /**
     * Backing list shared with the comment adapter. initData clears it, loadMore appends pages to
     * it and submitCommentSuccess appends the newly posted comment.
     */
    private List<ArticleComment> articleCommentList = new ArrayList<>();


    @Override
    protected void initViews() {
        setTitle("详情");

        initView();

        WebSettings settings = webView.getSettings();
        //支持js脚本
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Installing a WebViewClient makes links in the body open inside this WebView instead of
        // being handed to another app; the client itself adds nothing beyond the default
        // page-finished handling.
        webView.setWebViewClient(webViewClient);

        tvCommentNum.setOnClickListener(view -> edit());

        // Each press flips between two scroll targets: the offset just below the WebView's lower
        // edge, and the top of the page. inTop decides which target comes next.
        btnComment.setOnClickListener(view -> {
            if (inTop) {
                nestedScrollView.scrollTo(0, webView.getBottom());
                inTop = false;
            } else {
                nestedScrollView.scrollTo(0, 0);
                inTop = true;
            }
        });

        // Pulling down reloads the whole detail through initData; pulling up fetches the next
        // comment page through loadMore.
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

        rlBottom.setVisibility(View.GONE);
    }

    /**
     * Handles a freshly posted comment. It is appended locally, and a new adapter is built over
     * the same list with this activity as its delete listener. The input is then cleared and the
     * count raised by one, so 4 becomes 5, without refetching.
     */
    @Override
    void submitCommentSuccess(ArticleComment articleComment) {
        articleCommentList.add(articleComment);
        mRecyclerViewAdapter = new CommentRecyclerViewAdapter(this, articleCommentList);
        mRecyclerViewAdapter.setOnCommentDelListener(this);
        rvComment.setAdapter(mRecyclerViewAdapter);
        editComment.setText("");
        articleDetail.setTotalCommentNum(articleDetail.getTotalCommentNum() + 1);
        setCommentNum();
    }


    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

    };

    /**
     * Resetting page to 1 makes the next load more ask for page 2, so the comments loaded so far
     * are dropped.
     */
    @Override
    public void initData() {
        token = SharedPreferencesUtil.getStringData(this, "token");
        page = 1;
        // Clearing and notifying before the request means the comment list shows empty while the
        // detail loads, and stays empty if the fetch fails.
        articleCommentList.clear();
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Both outcomes end with completeRefresh, so the pull indicator stops whether or not the
        // fetch succeeds; failures also show an error message.
        Http.create(this).getRequest().getNoticeDetail(articleId)
                .compose(ResponseTransformer.handleResult(this))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(res -> {
                    articleDetail = res;

                    tvArticleTile.setText(articleDetail.getTitle());
                    tvSource.setText(articleDetail.getSource());
                    tvCreateTime.setText(DateUtil.stampToDate(articleDetail.getAddDate()));
                    // The counters are drawn only after articleDetail has been replaced, so they
                    // show the values just received.
                    setZhan();
                    setCommentNum();
                    // Only the highlighted icons are set here. A notice that is not collected or
                    // praised keeps whatever icon was already showing.
                    if (articleDetail.isCollect()) {
                        imgCollect.setImageResource(R.drawable.btn_collect_hi);
                    }
                    if (articleDetail.isPraise()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.btn_zhan_hi);
                        // setCompoundDrawables draws a drawable at its own bounds, so they are
                        // first set to its minimum size; clickZhan does the same.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvZhan.setCompoundDrawables(drawable, null, null, null);
                        imgZhan.setImageResource(R.drawable.btn_zhan_hi_b);
                    }
                    // The right-hand navigation action appears only when the detail reports that
                    // deletion is allowed.
                    if (articleDetail.isCanDel()) {
                        setNavRightText("删除文章");
                        setNavRightTextClick(new DelClickListener());//删除文章
                    }
                    // The span covers indices 0 to 2, exactly the two-character prefix, and paints
                    // it transparent. The prefix therefore takes up space without showing and acts
                    // as a two-character first-line indent.
                    SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + articleDetail.getSubTitle());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                    builder.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvSubTitle.setText(builder);

                    webView.loadUrl(articleDetail.getContentUrl());

                    // A null or empty attachment list hides the whole file section. Otherwise a
                    // fresh adapter is placed on the file list and the section is shown.
                    if (articleDetail.getFileList() == null || articleDetail.getFileList().size() == 0) {
                        llFile.setVisibility(View.GONE);
                    } else {
                        fileAdapter = new FileAdapter(articleDetail.getFileList(), context);
                        Util.setRecyclerViewAdater(context, fileAdapter, recyclerViewFile);
                        llFile.setVisibility(View.VISIBLE);
                    }

                    xRefreshLayout.completeRefresh();
                }, throwable -> {
                    xRefreshLayout.completeRefresh();
                    Util.showErrorMessage(context, throwable);
                });
    }

    /**
     * Used as the right navigation action only for deletable notices; it opens a two-button dialog
     * titled and worded for deletion.
     */
    class DelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content("确定删除该文章吗?")
                    .positiveText("删除")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).show();
        }
    }

    @Override
    public void setCommentNum() {
        super.setCommentNum();
        if (articleDetail.getTotalCommentNum() != 0) {
            tvCommentNum.setText(articleDetail.getTotalCommentNum() + "");
        } else {
            tvCommentNum.setText("");
        }
    }

    /**
     * Writes the praise count as text. A count of zero writes nothing, so the label keeps its
     * previous text.
     */
    private void setZhan() {
        if (articleDetail.getTotalPraiseNum() != 0) {
            tvZhan.setText(articleDetail.getTotalPraiseNum() + "");
        }
    }

    /**
     * page is advanced before the request so that it asks for the next page. For example, after
     * initData has set it to 1, the first call fetches page 2 with pageSize items.
     */
    private void loadMore() {
        page++;
        Http.create(context).getRequest().getArticleComment(articleId, page, pageSize)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(res -> {
                    // Results are appended to the shared list. The adapter shows them once
                    // notified, and an empty page leaves the list unchanged.
                    articleCommentList.addAll(res);
                    if (mRecyclerViewAdapter != null) {
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    xRefreshLayout.completeRefresh();
                }, throwable -> {
                    // The page was not loaded, so the next load-more asks for it again.
                    page--;
                    xRefreshLayout.completeRefresh();
                });
    }

    /**
     * The status sent is the opposite of the current praise state: 0 to withdraw a praise, 1 to
     * add one. The icons and count change only in the completion callback, so a failed request
     * leaves them as they were.
     */
    @OnClick(R.id.tv_zhan)
    protected void clickZhan() {
        // Until the detail has loaded there is no praise state to toggle.
        if (articleDetail == null) {
            return;
        }
        PraiseReq praiseReq = new PraiseReq();
        praiseReq.setType(1);
        praiseReq.setTypeId(articleId);
        if (articleDetail.isPraise()) {
            praiseReq.setStatus(0);
        } else {
            praiseReq.setStatus(1);
        }
        Http.create(context).getRequest().praiseAC(praiseReq)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(res -> {
                }, throwable -> {
                    Util.showErrorMessage(context, throwable);
                }, () -> {
                    // Runs only when the request completes without error. It flips isPraise and
                    // moves the count by one, so a praised count of 7 becomes 6 and unpraised,
                    // then redraws both icons and the label.
                    Drawable drawable;
                    if (articleDetail.isPraise()) {
                        drawable = getResources().getDrawable(R.drawable.btn_zhan_ni);
                        imgZhan.setImageResource(R.drawable.btn_zhan_ni_b);
                        articleDetail.setPraise(false);
                        articleDetail.setTotalPraiseNum(articleDetail.getTotalPraiseNum() - 1);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.btn_zhan_hi);
                        imgZhan.setImageResource(R.drawable.btn_zhan_hi_b);
                        articleDetail.setPraise(true);
                        articleDetail.setTotalPraiseNum(articleDetail.getTotalPraiseNum() + 1);
                    }

                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvZhan.setCompoundDrawables(drawable, null, null, null);

                    setZhan();
                });

    }

    /**
     * The second praise icon triggers the same toggle, including its null check on articleDetail.
     */
    @OnClick(R.id.img_zhan)
    protected void clickZhanB() {
        clickZhan();
    }

    /**
     * Called through CommentRecyclerViewAdapter.OnCommentDelListener. It lowers the count by one
     * and redraws the label, without touching articleCommentList itself.
     */
    @Override
    public void commentDel() {
        articleDetail.setTotalCommentNum(articleDetail.getTotalCommentNum() - 1);
        setCommentNum();
    }

    /**
     * A tap on the root view calls disEdit from the base activity.
     */
    @OnClick(R.id.ll_root_view)
    public void rootViewClick() {
        disEdit();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_article;
    }
}
