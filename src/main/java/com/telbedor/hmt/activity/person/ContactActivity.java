/*
 * Shows a contact list in a RecyclerView with a letter index bar at the side. initViews sets up
 * the adapter, a suspended-header decoration and a divider, all working on the one shared list
 * mDatas. It also ties the index bar to the layout manager and asks for the call permission.
 * initData fetches the contact book from the server, keeps only entries that have both a real name
 * and a mobile number, and then refreshes the adapter, index bar and decoration with that list.
 */
package com.telbedor.hmt.activity.person;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.ContactAdapter;
import com.telbedor.hmt.bean.resp.ContactInfo;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.views.DividerItemDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ContactActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//指示器

    ContactAdapter contactAdapter;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;

    /**
     * One list instance shared by the adapter, header decoration and index bar, so all three see
     * the same entries.
     */
    List<ContactInfo> mDatas = new ArrayList<>();

    @Override
    protected void initViews() {

        setTitle("同村通讯录");
        recyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter(this, mDatas);
        recyclerView.setAdapter(contactAdapter);

        // The header decoration draws on top of each row group, and the divider added after it is
        // drawn later.
        recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas));
        //如果add两个，那么按照先后顺序，依次渲染。
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // Shows the touched index letter in the hint view. The index follows the layout manager's
        // scrolling.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager);

        // The permission result is ignored, so the screen loads even if the user refuses.
        initPermission();
    }

    @Override
    protected void initData() {
        Http.create(context).getRequest()
                .getAccountMobileBook()
                .compose(ResponseTransformer.handleResult(context))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(contactInfos -> {
                    // Entries missing a name or a number are dropped. For example, of three
                    // contacts where one has an empty mobile, two are added.
                    for(ContactInfo info : contactInfos){
                        if(!TextUtils.isEmpty(info.getRealName()) && !TextUtils.isEmpty(info.getMobile())){
                            mDatas.add(info);
                        }
                    }

                    // The adapter, index bar and decoration are updated after the list is filled,
                    // so rows, letters and headers agree.
                    contactAdapter.setDatas(mDatas);
                    contactAdapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(mDatas)
                            .invalidate();
                    mDecoration.setmDatas(mDatas);
                }, throwable -> Util.showErrorMessage(context, throwable));
    }

    private void initPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(aBoolean -> {
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contact;
    }
}
