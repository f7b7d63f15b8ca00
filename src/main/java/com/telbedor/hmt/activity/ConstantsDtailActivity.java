/*
 * Displays the activity_constants_dtail layout and has no other behaviour.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.os.Bundle;

import com.telbedor.hmt.R;

public class ConstantsDtailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_constants_dtail);
	}
}
