/*
 * Shows a fixed help text that is read from a bundled asset file into one TextView when the
 * activity is created. initView must run before getData, because getData writes into the view that
 * initView looks up.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.utils.ExitApplication;

import java.io.IOException;
import java.io.InputStream;

public class UsingHelpActivity extends Activity implements View.OnClickListener {

	private TextView title;
	private ImageView back;
	private TextView useHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_using_help);
		ExitApplication.getInstance().addActivity(this);
		initView();
		listeren();
		getData();
	}

	public void initView() {
		title = findViewById(R.id.center_title_text1);
		back = findViewById(R.id.title1_back1);
		useHelp = findViewById(R.id.useHelp);
		title.setText(R.string.usinghelp);

	}

	public void listeren() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title1_back1:
			finish();
			break;
		}
	}

	public void getData(){
		try {
			// The whole asset is read into a buffer whose size is taken from available() and
			// filled by a single read call.
			InputStream in = getAssets().open("useHelp.doc");
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			in.close();
			// The bytes are decoded with the platform default charset.
			String helpInfo = new String(buffer);
			useHelp.setText(helpInfo);
		} catch (IOException e) {
			// If the asset cannot be opened or read, the stack trace is printed and the help view
			// keeps its layout text.
			e.printStackTrace();
		}
	}
	
}
