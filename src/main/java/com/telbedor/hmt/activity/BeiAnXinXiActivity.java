/*
 * Shows a menu screen titled 备案信息 that sends each of its three buttons to EmbodimentActivity,
 * PlanActivity or RuleActivity, and closes when the title-bar back image is tapped. onCreate
 * registers the activity with ExitApplication, loads farmerInfoId from shared preferences, and
 * then wires all four views to the single onClick handler.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.ExitApplication;

import org.xutils.http.RequestParams;

public class BeiAnXinXiActivity extends Activity implements View.OnClickListener {
	/**
	 * Starts as an empty string, so it is never null even before initData runs.
	 */
	private String farmerInfoId = "";
	private LinearLayout schemeBtn, planBtn, ruleBtn;
	/**
	 * One Intent is reused for every navigation; each tap only replaces its target class before
	 * starting it.
	 */
	private Intent intent = new Intent();
	private TextView textView;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bei_an_xin_xi);
		ExitApplication.getInstance().addActivity(this);
		initData();
		initview();
	}

	private void initData() {
		// Falls back to an empty string when the private "huinong" preferences have no
		// farmerInfoId stored.
		farmerInfoId = getSharedPreferences("huinong", Context.MODE_PRIVATE).getString("farmerInfoId", "");
	}

	private void initview() {
		schemeBtn = findViewById(R.id.scheme_btn);
		planBtn = findViewById(R.id.plan_btn);
		ruleBtn = findViewById(R.id.rule_btn);
		textView = findViewById(R.id.center_title_text1);
		imageView = findViewById(R.id.title1_back1);
		textView.setText("备案信息");
		schemeBtn.setOnClickListener(this);
		planBtn.setOnClickListener(this);
		ruleBtn.setOnClickListener(this);
		imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		RequestParams p = new RequestParams("http://203.0.113.1:8088/huinong-client/farmer/embodiment!listAjax.do");
		// Dispatches on the tapped view's id; the back case is last, so it needs no break.
		switch (arg0.getId()) {
		case R.id.scheme_btn:// 实施方案
			intent.setClass(BeiAnXinXiActivity.this, EmbodimentActivity.class);
			startActivity(intent);
			break;
		case R.id.plan_btn:
			p.addBodyParameter("farmerInfoId", farmerInfoId);
			intent.setClass(BeiAnXinXiActivity.this, PlanActivity.class);
			startActivity(intent);
			break;
		case R.id.rule_btn:
			p.addBodyParameter("farmerInfoId", farmerInfoId);
			intent.setClass(BeiAnXinXiActivity.this, RuleActivity.class);
			startActivity(intent);
			break;
		case R.id.title1_back1:
			finish();
		}
	}
}
