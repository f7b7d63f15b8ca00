/*
 * Runs a keyword search against the server and shows the results in a list with pull-to-refresh
 * and paging. Each fresh search goes through searchClick, which stores the trimmed query, resets
 * page to 1 and rebuilds the list. It can start from the search button, the keyboard search key, a
 * pull-to-refresh or a new pick in the type popup. loadMore then reuses the stored query and type
 * to fetch the following pages and append them. The type field is sent with every request and
 * decides which list of the response is read.
 */
package com.telbedor.hmt.activity.other;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.activity.subsidy.SubsidyDetailActivity;
import com.telbedor.hmt.adapter.ArticleAdapter;
import com.telbedor.hmt.adapter.FarmerSubsidyAdapter;
import com.telbedor.hmt.bean.resp.SearchResp;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.SoftHideKeyBoardUtil;
import com.telbedor.hmt.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Acts as its own editor-action listener, so the keyboard search key reaches searchClick, and as
 * an item-click listener that opens a detail screen.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.spinner)
    TextView spinner;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * 显示的内容
     */
    String[] spinnerList = {"文章"};
    /**
     * 文章
     */
    ArticleAdapter articleAdapter;
    /**
     * 补贴政策
     */
    FarmerSubsidyAdapter farmerSubsidyAdapter;
    /**
     * 文章：0  补贴政策：1
     */
    private int type = 0;
    /**
     * 内容
     */
    String searchContent;

    @Override
    protected void initViews() {
        loadingLayout.showContent();
        SoftHideKeyBoardUtil.showSoftInput(this, etSearch);
        etSearch.setOnEditorActionListener(this);
        // Pull-to-refresh reruns the first-page search with the text now in the field, not with
        // the stored query.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> searchClick());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    @Override
    protected void initData() {

    }

    /**
     * Set only by searchClick, so it holds the first page of the latest search; onItemClick reads
     * positions from it.
     */
    SearchResp searchResp;

    @OnClick(R.id.tv_search)
    public void searchClick() {
        SoftHideKeyBoardUtil.hideSoftInput(this, etSearch);

        // Stored before the empty check, so blank input also clears the query that loadMore and
        // the type popup rely on. Both then do nothing until a real search runs.
        searchContent = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            showToast("请输入要搜索的内容");
            return;
        }

        smartRefreshLayout.autoRefresh();
        // Resets paging so the following loadMore asks for page 2.
        page = 1;
        Http.create(context).
                getRequest().
                search(
                        searchContent,
                        type,
                        page
                )
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        searchResp -> {
                            this.searchResp = searchResp;

                            // A new ArticleAdapter is built from the first page each time,
                            // replacing the old one and any pages loadMore had appended to it.
                            if (type == 0) {
                                // A null or empty list shows the empty view and returns before
                                // finishRefresh; the completion handler below still ends the
                                // refresh animation.
                                if (searchResp.getArticleVos() == null || searchResp.getArticleVos().size() == 0) {
                                    loadingLayout.showEmpty();
                                    return;
                                }
                                articleAdapter = new ArticleAdapter(context, searchResp.getArticleVos());
                                Util.setRecyclerViewAdater(context, articleAdapter, recyclerView);
                            }
                            if (type == 1) {
                                if (searchResp.getProjectVos() == null || searchResp.getProjectVos().size() == 0) {
                                    loadingLayout.showEmpty();
                                    return;
                                }
                            }

                            loadingLayout.showContent();
                            smartRefreshLayout.finishRefresh();
                        },
                        e -> {
                            Util.showErrorMessage(context, e);
                            // Passing false ends the refresh in its failed state; the list and
                            // searchResp keep their earlier values.
                            smartRefreshLayout.finishRefresh(false);
                        },
                        () -> {
                            smartRefreshLayout.finishRefresh();
                        }
                );
    }

    public void loadMore() {
        // No stored query means no search has run yet or the last one was blank, so there is
        // nothing to page.
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }

        // The page number is raised before the request is sent, and lowered again if it fails.
        page++;
        Http.create(context).
                getRequest().
                search(
                        searchContent,
                        type,
                        page
                )
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        searchResp -> {

                            // Appends the next page to the adapter that searchClick built; skipped
                            // when no article search has built one yet.
                            if (type == 0 && articleAdapter != null) {
                                articleAdapter.addList(searchResp.getArticleVos());
                            }
                            if (type == 1 && farmerSubsidyAdapter != null) {

                            }

                            smartRefreshLayout.finishLoadMore();
                        },
                        e -> {
                            Util.showErrorMessage(context, e);
                            page--;
                            smartRefreshLayout.finishLoadMore(false);
                        },
                        () -> {
                            smartRefreshLayout.finishLoadMore();
                        }
                );
    }

    @OnClick(R.id.spinner)
    public void spinnerClick() {
        new XPopup.Builder(this)
                .hasShadowBg(false) // 去掉半透明背景
                .isCenterHorizontal(true)
                .popupPosition(PopupPosition.Bottom)
                .atView(spinner)  // 依附于所点击的View
                .asAttachList(spinnerList,
                        null,
                        (position, text) -> {
                            spinner.setText(spinnerList[position]);
                            // The index in spinnerList is used directly as the type code sent to
                            // the server, so the entry order must match those codes, with 文章 at
                            // index 0.
                            type = position;

                            // Re-runs the search for the new type at once, but only when a query
                            // is already stored.
                            if (!TextUtils.isEmpty(searchContent)) {
                                searchClick();
                            }
                        })
                .show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled, and returning true consumes it; any other action
        // returns false so the editor's default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                searchClick();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @OnClick(R.id.btn_back)
    public void backClick() {
        finish();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The area id is read from the stored account info on each click, not from the search
        // result.
        String areaId = SharedPreferencesUtil.Business.getAccountInfo(context).getAreaId();

        Intent mIntent = new Intent();
        mIntent.setClass(context, SubsidyDetailActivity.class);
        // position indexes the project list of the stored first-page response, and the detail
        // screen receives its flowsId along with the area id and a fixed type of 2.
        mIntent.putExtra("flowsId", searchResp.getProjectVos().get(position).getFlowsId());
        mIntent.putExtra("areaId", areaId);
        mIntent.putExtra("type", 2);
        startActivity(mIntent);
    }
}
