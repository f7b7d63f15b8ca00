/*
 * Loads the subsidy projects for one year and shows them as cards in a ViewPager. initViews reads
 * the year argument and puts the LoadingLayout into its loading state. initData then requests page
 * 1 for that year. The response chooses between the empty state and building the adapter, the
 * shadow transformer and the pager. Request errors are passed to Util.showErrorMessage.
 */
package com.telbedor.hmt.fragments.subsidy;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.PersonSubsidyAdapter;
import com.telbedor.hmt.bean.resp.SubsidyListItemResp;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.viewpagercards.ShadowTransformer;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人补贴
 */

public class PersonSubsidyFragment extends BaseFragment {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Taken from the "year" argument in initViews, and used both for the request and for the
     * adapter, so initViews must run before initData.
     */
    private String year;

    PersonSubsidyAdapter personSubsidyAdapter;
    ShadowTransformer shadowTransformer;
    /**
     * Each successful response replaces this list; the empty list set in initData stands only
     * until then.
     */
    List<SubsidyListItemResp> subsidyListItemRespList;


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_person_subsidy;
    }

    @Override
    protected void initViews() {
        year=getArguments().getString("year");
        loadingLayout.showLoading();
    }

    @Override
    protected void initData() {
        // Every call to initData starts again at the first page; no later page is requested here.
        page=1;
        subsidyListItemRespList=new ArrayList<>();
        Http.create(getActivity())
                .getRequest()
                .getAccountProjectList(year,page)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subsidyListItemRespList -> {
                    // The lambda parameter shadows the field, hence the explicit this.
                    this.subsidyListItemRespList=subsidyListItemRespList;
                    // A null list and an empty list both show the empty state and skip building
                    // the pager.
                    if(this.subsidyListItemRespList==null||this.subsidyListItemRespList.size()==0){
                        loadingLayout.showEmpty();
                        return;
                    }
                    personSubsidyAdapter = new PersonSubsidyAdapter(getActivity(),year);
                    personSubsidyAdapter.setData(this.subsidyListItemRespList);
                    // ShadowTransformer takes both the pager and the adapter, and is then set as
                    // the pager's page transformer.
                    shadowTransformer = new ShadowTransformer(viewPager, personSubsidyAdapter);

                    viewPager.setAdapter(personSubsidyAdapter);
                    // Passing false keeps the normal drawing order of pages rather than reversing
                    // it.
                    viewPager.setPageTransformer(false, shadowTransformer);
                    // Keeps up to three pages on each side of the current one, so nearby cards
                    // stay built while swiping.
                    viewPager.setOffscreenPageLimit(3);
                    // Content is shown only after the adapter and transformer are in place.
                    loadingLayout.showContent();
                }, throwable -> {
                    Util.showErrorMessage(getActivity(),throwable);
                });


    }
}
