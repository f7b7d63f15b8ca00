/*
 * Lists articles for a typeName and areaId taken from the arguments, inside a SmartRefreshLayout.
 * initData zips the first page of getArticleByTypeEn with getAppIndexSliderImg and, when slider
 * images come back, puts one banner item at the head of the list before installing a new
 * ArticleAdapter. loadMore fetches later pages through ResponseTransformer.handleResult and
 * appends them, or falls back to initData while no adapter exists. page and pageSize are inherited
 * from BaseFragment and shared by both paths.
 */
package com.telbedor.hmt.fragments.news;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.ArticleAdapter;
import com.telbedor.hmt.bean.resp.ArticleItem;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class NewsFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ArticleAdapter articleAdapter;
    private String typeName;
    private String areaId;



    @Override
    protected void initViews() {
        // Without arguments typeName and areaId stay null; with arguments a missing key yields an
        // empty string. isRefresh defaults to true, so pull-to-refresh stays on unless false is
        // passed, as NoticeFragment does.
        if (getArguments() != null){
            typeName = getArguments().getString("typeName","");
            areaId = getArguments().getString("areaId","");
            if(!getArguments().getBoolean("isRefresh",true)){
                refreshLayout.setEnableRefresh(false);
            }
        }
        // 上拉加载执行的方法
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        //下拉刷新执行的方法
        refreshLayout.setOnRefreshListener(layout -> initData());
    }

    @Override
    protected void initData() {
        // Reset first so the zipped request always fetches page 1.
        page = 1;
        // 文章列表与轮播图合并，轮播图作为第一项插入
        Observable.zip(Http.create(getActivity()).getRequest().getArticleByTypeEn(typeName,page,pageSize,areaId),
                Http.create(getActivity()).getRequest().getAppIndexSliderImg(typeName),
                (articleItemBaseListResp, uploadInfoBaseResp) -> {
                    // Unlike loadMore, this path does not use ResponseTransformer.handleResult, so
                    // getData is read straight from both raw responses, and the combined list is
                    // only built once each request has emitted.
                    List<ArticleItem> articleItems = articleItemBaseListResp.getData();
                    // A null or empty image list adds no banner and the articles are shown as
                    // returned.
                    if (uploadInfoBaseResp.getData() != null && uploadInfoBaseResp.getData().size() > 0){
                        ArticleItem articleItem = new ArticleItem();
                        articleItem.setArticleBanners(uploadInfoBaseResp.getData());
                        articleItem.setChannel(ArticleAdapter.BANNER);
                        // Index 0 puts the banner first; with 10 articles the adapter then holds
                        // 11 rows.
                        articleItems.add(0,articleItem);
                    }
                    return articleItems;
                }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ArticleItem>>() {
                    @Override
                    public void accept(List<ArticleItem> articleItems) throws Exception {
                        // A fresh adapter replaces any pages that loadMore had appended.
                        articleAdapter = new ArticleAdapter(getActivity(),articleItems);
                        Util.setRecyclerViewAdater(getActivity(),articleAdapter,recyclerView);
                        refreshLayout.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // false reports the refresh as failed to the layout, while the previous
                        // adapter stays in place.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    protected void loadMore() {
        // Until a first page has loaded there is nothing to add to, so that page is loaded instead.
        if (articleAdapter == null) {
            // Closes the load-more gesture before the full reload begins.
            refreshLayout.finishLoadMore();
            initData();
            return;
        }
        // Advanced before the request (and put back if it fails), so the first load-more asks for
        // page 2. The banner row does not count toward paging.
        page = page + 1;
        Http.create(getActivity()).getRequest()
                .getArticleByTypeEn(typeName,page,pageSize,areaId)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ArticleItem>>() {
                    @Override
                    public void accept(List<ArticleItem> articleItems) throws Exception {
                        articleAdapter.addList(articleItems);
                        refreshLayout.finishLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request for page 3 leaves page at 2, so the next load-more asks
                        // for page 3 again.
                        page = page - 1;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news;
    }
}
