/*
 * Shows the per-person benefit rows of one project on top of the shared benefit screen. initData
 * takes flowsId, type and areaId from the launching intent and requests the roster detail. It
 * passes the whole response to setPlan and lists the response's data rows through
 * PersonBenefitAdapter.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.adapter.PersonBenefitAdapter;
import com.telbedor.hmt.bean.resp.PersonBenefit;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PersonBenefitActivity extends BaseBenefitActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    PersonBenefitAdapter personBenefitAdapter;
    List<PersonBenefit> personBenefits = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person_benefit;
    }

    @Override
    protected void initViews() {
        // The title is set before the base initViews runs.
        setTitle("个人收益");
        super.initViews();
        StatictisUtil.onPageStart(context);
    }

    @Override
    protected void initData() {
        flowsId = getIntent().getStringExtra("flowsId");
        // type is read as a string extra, so the caller has to put it as a String.
        type = getIntent().getStringExtra("type");
        areaId = getIntent().getStringExtra("areaId");
        Http.create(context).getRequest()
                .getRosterDetailVallige(flowsId, type)
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        nhRosterDetailResp -> {
                            // The adapter is built from this list after each successful load; a
                            // failed request only shows the error message and leaves the list
                            // unfilled.
                            personBenefits = nhRosterDetailResp.getDataVos();
                            setPlan(nhRosterDetailResp);
                            personBenefitAdapter = new PersonBenefitAdapter(0, personBenefits);
                            Util.setRecyclerViewAdater(context, personBenefitAdapter, recyclerView);
                        },
                        throwable -> Util.showErrorMessage(context, throwable)
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page tracking started in initViews.
        StatictisUtil.onPageEnd(context);
    }
}
