/*
 * Shows a paged list of consult entries fetched over HTTP: pull-to-refresh reloads page one, and
 * load-more appends the next page. Fragment arguments choose the list type, whether only the
 * user's own entries are requested, and whether the submit button shows; initData reads them again
 * on each reload. initViews registers with EventBus, and a login event triggers a reload, so a
 * list that failed on an expired token fills in after login. The submit button opens the
 * submission screen, plain for type 1 or with extras for type 3.
 */
package com.telbedor.hmt.fragments.consult;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.consult.ConsultSubActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.adapter.ConsultListAdpter;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.fragments.BaseFragment;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.NetContans;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.net.exception.ApiException;
import com.telbedor.hmt.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultListFragment extends BaseFragment{

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_politics_submit)
    Button btnPoliticsSubmit;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private ConsultListAdpter consultListAdpter;
    private int type= 1;
    boolean myself = false;
    boolean isShowBtnSubmit = true;

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; without this registration onMessageEvent would
        // never receive login events.
        EventBus.getDefault().register(this);
        smartRefreshLayout.setOnRefreshListener(refreshLayout ->
                initData());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        // Defaults to true when the argument is absent, so the button shows unless the caller
        // passes false.
        isShowBtnSubmit = getArguments().getBoolean("isShowBtnSubmit",true);
        if(!isShowBtnSubmit){
            btnPoliticsSubmit.setVisibility(View.GONE);
        }else {
            btnPoliticsSubmit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
        loadingLayout.showLoading();
        type = getArguments().getInt("type");
        // Reset to 1 so that a refresh after several load-more calls starts over instead of
        // continuing from the last page reached.
        page = 1;
        // Type 3 forces myself to true and ignores the myself argument; any other type takes the
        // argument, which reads as false when absent.
        if(type == 3){
            btnPoliticsSubmit.setText("我要投诉");
            myself = true;
        }else{
            btnPoliticsSubmit.setText("我要咨询");
            myself = getArguments().getBoolean("myself");
        }
        Http.create(getActivity())
                .getRequest()
                .getConsultList(page,pageSize,myself,type)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // A new adapter replaces the old one on every successful load, so a refresh
                    // discards pages appended by loadMore instead of merging with them.
                    consultListAdpter = new ConsultListAdpter(list, getActivity(),false);
                    Util.setRecyclerViewAdater(getActivity(),consultListAdpter,recyclerView);
                    recyclerView.setAdapter(consultListAdpter);
                    loadingLayout.showContent();
                    smartRefreshLayout.finishRefresh();
                },e->{
                    smartRefreshLayout.finishRefresh(false);
                    if(e instanceof ApiException){
                        // An expired token turns the retry button into a path to the login screen,
                        // and the reload then comes from onMessageEvent; other API errors make
                        // retry rerun this load.
                        if(((ApiException) e).getCode() == NetContans.TOKEN_EXPRIED){
                            loadingLayout.setErrorText("登录之后才能查看!");
                            loadingLayout.showError();
                            loadingLayout.setRetryText("去登录");
                            loadingLayout.setRetryListener(view -> Util.startActivity(getActivity(),LoginActivity.class));
                        }else {
                            loadingLayout.showError();
                            loadingLayout.setRetryListener(view -> initData());
                        }
                    }else {
                        loadingLayout.showError();
                    }
                });
    }

    protected void loadMore() {
        // The page is advanced before the request, so each call asks for the next page; a failed
        // request steps it back.
        page++;
        Http.create(getActivity())
                .getRequest()
                .getConsultList(page,pageSize,myself,type)
                .compose(ResponseTransformer.handleResult(getActivity()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // Appends to the adapter that initData built, so at least one successful
                    // initData must come before the first load-more.
                    consultListAdpter.addList(list);
                    smartRefreshLayout.finishLoadMore();
                },e->{
                    page--;
                    smartRefreshLayout.finishLoadMore(false);
                });
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_consult_list;
    }

    @OnClick(R.id.btn_politics_submit)
    public void consultClick(){
        // Type 1 opens the submission screen with no extras; type 3 passes type 3 and a title; any
        // other type does nothing.
        if(type ==1)
            Util.startActivity(getActivity(), ConsultSubActivity.class);
        if(type ==3){
            Intent intent = new Intent();
            intent.putExtra("type",3);
            intent.putExtra("title","投诉");
            intent.setClass(getActivity(), ConsultSubActivity.class);
            startActivity(intent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent){
        // Only events whose isLogin is true reload the list; other login events are ignored here.
        if(loginEvent.isLogin()){
            initData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }
}
