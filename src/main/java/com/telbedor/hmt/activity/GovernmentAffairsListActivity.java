/*
 * Shows a fixed menu of six rows, each opening one hard-coded web page through an implicit view
 * intent, plus a back button that finishes the activity. All seven views share this activity as
 * their click listener, and onClick picks the action by view id. Nothing is loaded from the
 * network or stored; the only work happens in onCreate and on clicks.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.ExitApplication;

/**
 * 政务机关
 */
public class GovernmentAffairsListActivity extends Activity implements View.OnClickListener{
    private ImageView imageView;
    private TextView textView;
    /**
     * Each of these six rows is matched by its view id in onClick to one web address.
     */
    private LinearLayout li_gy,li_yz,li_xj,li_nd,li_py,li_jy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_government_list);
        ExitApplication.getInstance().addActivity(this);
        initView();
    }
    private void initView() {
        li_gy = findViewById(R.id.gy);
        li_yz = findViewById(R.id.yz);
        li_xj = findViewById(R.id.xj);
        li_nd = findViewById(R.id.nd);
        li_py = findViewById(R.id.py);
        li_jy = findViewById(R.id.jy);
        textView = findViewById(R.id.center_title_text1);
        imageView = findViewById(R.id.title1_back1);
        // The title comes from a string literal here rather than from a string resource as the
        // other screens do.
        textView.setText("政务机关");
        li_gy.setOnClickListener(this);
        li_yz.setOnClickListener(this);
        li_xj.setOnClickListener(this);
        li_nd.setOnClickListener(this);
        li_py.setOnClickListener(this);
        li_jy.setOnClickListener(this);
        // The back image shares the same listener; onClick finishes the activity for it.
        imageView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title1_back1:
                finish();
                break;

            // Each row case builds an implicit intent with the view action and the page's URI, so
            // the system picks the app that opens it; if no app can handle it, startActivity
            // throws ActivityNotFoundException.
            case R.id.gy:
                String url = "http://xxgk.nxgy.gov.cn/";
                Intent intent_gy = new Intent();
                // "android.intent.action.VIEW" is the value of Intent.ACTION_VIEW.
                intent_gy.setAction("android.intent.action.VIEW");
                intent_gy.setData(Uri.parse(url));
                startActivity(intent_gy);
                break;

            case R.id.yz:
                String yzUrl = "http://www.yzh.gov.cn/";
                Intent intent_yz = new Intent();
                intent_yz.setAction("android.intent.action.VIEW");
                intent_yz.setData(Uri.parse(yzUrl));
                startActivity(intent_yz);
                break;

            case R.id.xj:
                String xjUrl = "http://www.nxxj.gov.cn/";
                Intent intent_xj = new Intent();
                intent_xj.setAction("android.intent.action.VIEW");
                intent_xj.setData(Uri.parse(xjUrl));
                startActivity(intent_xj);
                break;

            case R.id.nd:
                String ndUrl = "http://www.nxld.gov.cn/";
                Intent intent_nd = new Intent();
                intent_nd.setAction("android.intent.action.VIEW");
                intent_nd.setData(Uri.parse(ndUrl));
                startActivity(intent_nd);
                break;

            case R.id.py:
                String pyUrl = "http://www.pengyang.gov.cn/";
                Intent intent_py = new Intent();
                intent_py.setAction("android.intent.action.VIEW");
                intent_py.setData(Uri.parse(pyUrl));
                startActivity(intent_py);
                break;

            case R.id.jy:
                String jyUrl = "http://www.nxjy.gov.cn/";
                Intent intent_jy = new Intent();
                intent_jy.setAction("android.intent.action.VIEW");
                intent_jy.setData(Uri.parse(jyUrl));
                startActivity(intent_jy);
                // The switch has no default, so clicks from any other view id do nothing.
                break;
        }
    }
}
