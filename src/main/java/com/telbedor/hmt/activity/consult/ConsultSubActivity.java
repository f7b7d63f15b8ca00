/*
 * Hosts one ConsultSubmitFragment under a title taken from the launching intent. It passes the
 * intent's integer "type" into the fragment's arguments and forwards every activity result to that
 * fragment.
 */
package com.telbedor.hmt.activity.consult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.fragments.consult.ConsultSubmitFragment;

public class ConsultSubActivity extends BaseActivity {
    ConsultSubmitFragment consultSubmitFragment;
    private int type = 1;
    private String title = "咨询";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_consult_sub;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        if(getIntent() != null){
            type = getIntent().getIntExtra("type",1);
            // getStringExtra yields null when no "title" extra was sent, so the emptiness check
            // below catches both a missing and a blank title.
            title = getIntent().getStringExtra("title");
            if(TextUtils.isEmpty(title)){
                title = "咨询";
            }
        }
        setTitle(title);
        consultSubmitFragment = new ConsultSubmitFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type",type);
        consultSubmitFragment.setArguments(mBundle);
        // replace leaves only this fragment in fragment_container, so the field above refers to
        // the fragment actually on screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,consultSubmitFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the activity first, and this call hands them on to the hosted fragment.
        consultSubmitFragment.onActivityResult(requestCode, resultCode, data);
    }
}
