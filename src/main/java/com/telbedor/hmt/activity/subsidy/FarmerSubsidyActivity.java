/*
 * Shows subsidy projects for one village and year in a refreshable, paged list, with cascading
 * county, town and village pickers and a year picker. Area data comes from a JSON cache read on a
 * background thread and from the network. initArea turns that data into three parallel name lists,
 * which the pickers index by countyP and townP. Picking a village or a year sets villageCode or
 * year and calls autoRefresh, whose listener runs initData to reload page 1, and pulling up runs
 * loadMore for the next page. Tapping a row opens SubsidyDetailActivity with the row's flowsId and
 * the current village and year.
 */
package com.telbedor.hmt.activity.subsidy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.FarmerSubsidyAdapter;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.AreaInfo;
import com.telbedor.hmt.bean.resp.SubsidyListItemResp;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FarmerSubsidyActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.tv_town)
    TextView tvTown;
    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.tv_year)
    TextView tvYear;
    /**
     * Logged-in account read from preferences; it supplies the first place names and the default
     * villageCode, and stays null when nothing is stored.
     */
    private AccountInfo accountInfo;

    FarmerSubsidyAdapter farmerSubsidyAdapter;
    /**
     * Rows of the latest page-1 load; onItemClick reads rows from this list by position.
     */
    List<SubsidyListItemResp> subsidyListItemRespList;

    /**
     * Three-level area tree: each county's subs are towns, each town's subs are villages, and each
     * village carries the code sent with the list request.
     */
    private List<AreaInfo> areaInfos = new ArrayList<>();


    /**
     * Positions of the picked county, town and village; countyP and townP choose which town list
     * and village list the next pickers show.
     */
    private int countyP = 0;
    private int townP = 0;
    private int villageP = 0;

    /**
     * Empty until a village is picked or initData copies the account's area id in; while it is
     * empty the list request is not sent.
     */
    private String villageCode = "";
    /**
     * The year as text, set to the current year in initViews and replaced by the year picker.
     */
    private String year = "";

    @Override
    protected void initViews() {
        setTitle("农民补贴");
        StatictisUtil.pageName="补贴数据";
        StatictisUtil.onPageStart(context);
        // Both gestures go through the refresh layout: refresh reloads from page 1 and load-more
        // appends the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        //获取村账号名字
        accountInfo = SharedPreferencesUtil.Business.getAccountInfo(context);
        // With no stored account, the three place labels keep whatever text the layout gives them.
        if (accountInfo != null) {
            Util.setTextViewInfo(tvCounty, accountInfo.getDisName());
            Util.setTextViewInfo(tvTown, accountInfo.getTownName());
            Util.setTextViewInfo(tvVillage, accountInfo.getVillageName());
        }

        // Area data loads asynchronously, and the pickers return without opening until initArea
        // has filled option1.
        getAreaData();
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        Util.setTextViewInfo(tvYear, year);

        // The loading view stays up until initData shows content, the empty text or an error.
        loadingLayout.showLoading();
    }

    private void getAreaData() {
        // The cached JSON is parsed off the main thread; a missing or empty entry leaves the
        // pickers to the network result.
        new Thread(() -> {
            String areaInfoJson = SharedPreferencesUtil.getStringData(context, SharedPreferencesUtil.Key.AREA_INFO);
            if (!TextUtils.isEmpty(areaInfoJson)) {
                // The TypeToken keeps the List<AreaInfo> element type so Gson can build AreaInfo
                // objects.
                areaInfos = new Gson().fromJson(areaInfoJson, new TypeToken<List<AreaInfo>>() {
                }.getType());
                initArea();
            }
        }).start();
        // The network result replaces the area list and is saved as JSON under AREA_INFO. Errors
        // are ignored, which leaves the pickers empty unless areas were cached.
        Http.create(context).getRequest()
                .getProjectAreaList()
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        areaInfos -> {
                            this.areaInfos = areaInfos;
                            SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.AREA_INFO, new Gson().toJson(areaInfos));
                            initArea();
                        },
                        throwable -> {
                        });
    }

    /**
     * Picker labels in parallel shapes: option1[c] is a county name, option2[c][t] is a town in it
     * and option3[c][t][v] is a village in that town. For example, two counties with three towns
     * in the first give option2.get(0).size() == 3.
     */
    List<String> option1 = new ArrayList<>();
    List<List<String>> option2 = new ArrayList<>();
    List<List<List<String>>> option3 = new ArrayList<>();

    private void initArea() {
        // The lists are built only once; any later call, such as the network result arriving after
        // the cache was read, leaves them unchanged.
        if (option1.size()==0) {
            for (AreaInfo info : areaInfos) {
                // Null entries at any level are skipped, so they get no label.
                if (info==null) {
                    continue;
                }
                option1.add(info.getName());
                List<String> op2 = new ArrayList<>();
                List<List<String>> op3 = new ArrayList<>();
                for (AreaInfo area : info.getSubs()) {
                    if (area==null) {
                        continue;
                    }
                    op2.add(area.getName());
                    List<String> list = new ArrayList<>();
                    for (AreaInfo areaInfo : area.getSubs()) {
                        if (areaInfo==null) {
                            continue;
                        }
                        list.add(areaInfo.getName());
                    }
                    op3.add(list);
                }
                option2.add(op2);
                option3.add(op3);
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_farmer_subsidy;
    }

    @Override
    protected void initData() {
        // A refresh always restarts paging at the first page.
        page=1;
        // Falls back to the account's own area when no village has been picked.
        if (TextUtils.isEmpty(villageCode)) {
            if (accountInfo!=null) {
                villageCode = accountInfo.getAreaId();
            }
        }

        // Without a village code no request is sent. The error view offers a retry that opens the
        // county picker, and the spinner is stopped so the refresh ends.
        if (TextUtils.isEmpty(villageCode)) {
            loadingLayout.setErrorText("请先选择所要查询的村");
            loadingLayout.showError();
            loadingLayout.setRetryText("点击选择");
            loadingLayout.setRetryListener(v -> {
                countyClick();
            });
            refreshLayout.finishRefresh();
            return;
        }

        Http.create(context).getRequest()
                .getProjectList(villageCode, "", year, page)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        subsidyListItemRespList -> {
                            this.subsidyListItemRespList = subsidyListItemRespList;
                            if (subsidyListItemRespList !=null && subsidyListItemRespList.size()!=0) {
                                // Each successful refresh builds a new adapter over the new rows
                                // and binds it to the RecyclerView again, dropping any pages that
                                // loadMore had appended.
                                farmerSubsidyAdapter = new FarmerSubsidyAdapter(0, this.subsidyListItemRespList);
                                Util.setRecyclerViewAdaterNoLine(context, farmerSubsidyAdapter, recyclerView);
                                farmerSubsidyAdapter.setOnItemClickListener(this);

                                refreshLayout.finishRefresh();
                                loadingLayout.showContent();
                            } else {
                                // A null or empty page shows the empty view; the completion
                                // callback below finishes the refresh.
                                loadingLayout.setEmptyText("您所选择的没有补贴政策!");
                                loadingLayout.showEmpty();
                            }
                        },
                        throwable -> {
                            // finishRefresh(false) ends the refresh marked as failed.
                            refreshLayout.finishRefresh(false);
                            loadingLayout.showError();
                        },
                        () -> refreshLayout.finishRefresh()
                );
    }

    /**
     * Requests the page after the current one for the same village and year, and appends it to the
     * adapter that initData set up.
     */
    public void loadMore() {
        // The page is advanced before the request and taken back if it fails. An empty page marks
        // the end, so no more loads are offered.
        page++;
        Http.create(context).getRequest()
                .getProjectList(villageCode, "", year, page)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        subsidyListItemResps -> {
                            if (subsidyListItemResps != null && subsidyListItemResps.size() != 0) {
                                farmerSubsidyAdapter.addData(subsidyListItemResps);
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        },
                        throwable -> {
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }
                );
    }

    @OnClick(R.id.ll_county)
    protected void countyClick() {
        // Returns without showing anything until initArea has filled the county names.
        if (option1 == null || option1.size() == 0) {
            return;
        }
        String[] option_1 = option1.toArray(new String[option1.size()]);
        // The list is attached below tvCounty, centred horizontally, with no dimmed background.
        new XPopup.Builder(FarmerSubsidyActivity.this)
                .hasShadowBg(false)
                .isCenterHorizontal(true)
                .popupPosition(PopupPosition.Bottom)
                .atView(tvCounty)
                .asAttachList(option_1, null,
                        (position, text) -> {
                            // The label comes from areaInfos at the picked position. Picking a
                            // county opens the town picker at once, so the user walks down the
                            // cascade.
                            tvCounty.setText(areaInfos.get(position).getName());
                            countyP = position;
                            townClick();
                        }).show();

    }

    @OnClick(R.id.ll_town)
    protected void townClick() {
        if (option2 == null || option2.size() == 0) {
            return;
        }
        // Town names come from the county at countyP, which stays 0 until a county is picked, so
        // opening the town picker first lists the first county's towns.
        String[] option_2 = option2.get(countyP).toArray(new String[option2.get(countyP).size()]);
        new XPopup.Builder(FarmerSubsidyActivity.this)
                .hasShadowBg(false)
                .isCenterHorizontal(true)
                .popupPosition(PopupPosition.Bottom)
                .atView(tvTown)
                .asAttachList(option_2, null,
                        (position, text) -> {
                            // Picking a town records townP and opens the village picker straight
                            // away.
                            tvTown.setText(areaInfos.get(countyP).getSubs().get(position).getName());
                            townP = position;
                            villageClick();
                        }).show();
    }

    @OnClick(R.id.ll_village)
    protected void villageClick() {
        if (option3 == null || option3.size() == 0) {
            return;
        }

        // Village names come from option3 at countyP and townP; while both are still 0, these are
        // the villages of the first town of the first county.
        String[] option_3 = option3.get(countyP).get(townP).toArray(new String[option3.get(countyP).get(townP).size()]);
        new XPopup.Builder(FarmerSubsidyActivity.this)
                .hasShadowBg(false)
                .isCenterHorizontal(true)
                .popupPosition(PopupPosition.Bottom)
                .atView(tvVillage)
                .asAttachList(option_3, null,
                        (position, text) -> {
                            tvVillage.setText(areaInfos.get(countyP).getSubs().get(townP).getSubs().get(position).getName());
                            villageP = position;
                            // The village's code becomes the list filter, and autoRefresh fires
                            // the refresh listener, which reloads page 1 through initData.
                            villageCode = areaInfos.get(countyP).getSubs().get(townP).getSubs().get(position).getCode();
                            refreshLayout.autoRefresh();

                        }).show();
    }

    @OnClick(R.id.ll_year)
    protected void yearClick() {
        // This local int is the last year offered and hides the year field inside this method.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        List<String> yearList = new ArrayList<>();
        // Years run from 2016 up to the current year, oldest first. A current year three past 2016
        // gives four choices, and position 0 is 2016.
        for (int i = 2016; i <= year; i++) {
            yearList.add(String.valueOf(i));
        }

        String[] years = yearList.toArray(new String[yearList.size()]);

        new XPopup.Builder(FarmerSubsidyActivity.this)
                .hasShadowBg(false)
                .isCenterHorizontal(true)
                .popupPosition(PopupPosition.Bottom)
                .atView(tvYear)
                .asAttachList(years, null,
                        (position, text) -> {
                            // The picked string is stored in the field, not in the local int, and
                            // the refresh then reloads the list for that year.
                            FarmerSubsidyActivity.this.year = years[position];
                            Util.setTextViewInfo(tvYear, FarmerSubsidyActivity.this.year);
                            refreshLayout.autoRefresh();

                        }).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the rows from the last page-1 load.
        SubsidyListItemResp subsidyListItemResp = subsidyListItemRespList.get(position);
        Intent intent = new Intent();
        intent.setClass(context, SubsidyDetailActivity.class);
        // The detail screen gets the row's flowsId, the current village code and year, and a type
        // of 2 put as an int.
        intent.putExtra("flowsId", subsidyListItemResp.getFlowsId());
        intent.putExtra("areaId", villageCode);
        intent.putExtra("year", year);
        intent.putExtra("type",2);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page tracking begun in initViews and clears the shared page name that was set
        // there.
        StatictisUtil.onPageEnd(context);
        StatictisUtil.pageName="";
    }
}
