/*
 * Loads a contact list of Peasant records from the server for the farmerInfoId kept in shared
 * preferences, tags each one with an uppercase pinyin initial or "#", sorts them with
 * PinyinComparator and passes them to the ExpandableListView's adapter. Typing in the search box
 * refilters mList into showList, and touching a letter on the side bar scrolls to the first entry
 * with that letter. Tapping a row copies its name and number into fields that a bottom popup
 * shows, and the popup's call and SMS buttons build intents from that number. onCreate runs
 * initView first because listeren and getData use the views, adapter, parser and progress dialog
 * it creates.
 */
package com.telbedor.hmt.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.ContactsAdapter;
import com.telbedor.hmt.activity.model.Peasant;
import com.telbedor.hmt.activity.utils.CharacterParser;
import com.telbedor.hmt.activity.utils.ExitApplication;
import com.telbedor.hmt.activity.utils.PinyinComparator;
import com.telbedor.hmt.activity.utils.ProgressUtils;
import com.telbedor.hmt.activity.utils.QuickDialAndSms;
import com.telbedor.hmt.activity.view.ClearEditText;
import com.telbedor.hmt.activity.view.SideBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Also serves as the click listener for the back button and for the popup's call and SMS buttons,
 * and onClick tells them apart by view id.
 */
public class ContactsActivity extends Activity implements OnClickListener {
	/** 标题 */
	private TextView title;
	/** 返回 */
	private ImageView back;
	/** 数据list集合 */
	private List<Peasant> mList;
	/** 当前列表中显示的数据 */
	private List<Peasant> showList;

	/**
	 * Converts Chinese names to pinyin, both for the sort letters and for pinyin matching in
	 * filterData.
	 */
	private CharacterParser characterParser;

	/** 根据拼音来排列ListView里面的数据类 */
	private PinyinComparator pinyinComparator;

	private SideBar sideBar;
	private TextView dialog;
	private QuickDialAndSms quickDialAndSms;
	private ImageView callPhone,sendSms;
	private ContactsAdapter adapter;

	private ClearEditText mClearEditText;

	private ProgressUtils progress;
	private PopupWindow mPopupWindow;
	private ExpandableListView expandableListView;
	private TextView userName,phoneNumber;
	
	//获取农户id
	private String farmerInfoId;
	
	/**
	 * Name and number of the last tapped row; the call and SMS buttons read number, so both stay
	 * null until a row is tapped.
	 */
	private String name,number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		ExitApplication.getInstance().addActivity(this);

		initView();
		listeren();
		getData();
	}

	public void initView() {
		progress = new ProgressUtils(this);
		title = findViewById(R.id.center_title_text1);
		back = findViewById(R.id.title1_back1);
		sideBar = findViewById(R.id.sidrbar);
		dialog = findViewById(R.id.dialog);

		quickDialAndSms = new QuickDialAndSms();

		initPopupWindow();

		mClearEditText = findViewById(R.id.filter_edit);

		title.setText(R.string.contacts);
		PullToRefreshLayout ptr = findViewById(R.id.refresh_view);
		// 上拉加载
		ptr.setPullUpEnable(false);
		// 下拉刷新
		ptr.setPullDownEnable(false);
		expandableListView = (ExpandableListView) ptr.getPullableView();

		expandableListView.setGroupIndicator(null);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar.setTextView(dialog);

		mList = new ArrayList<Peasant>();
		// showList points at mList until data arrives or a filter runs; group clicks index into
		// it, so it has to match what the adapter shows.
		showList = mList;

		adapter = new ContactsAdapter(this);

		expandableListView.setAdapter(adapter);

		mClearEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// Adding these two gravity constants gives the same value as OR-ing them, because
				// their bits don't overlap; gaining or losing focus both set left-aligned,
				// vertically centred text.
				mClearEditText.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
			}
		});

		/**
		 * 根据输入框中的值来过滤数据并更新ListView
		 */
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every keystroke, so each change rebuilds showList and resets the
				// adapter.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		
		initExpandableListView();

	}

	private void initPopupWindow() {
		
		View mView = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
		userName = mView.findViewById(R.id.userName);
		phoneNumber = mView.findViewById(R.id.phoneNumber);
		
		callPhone = mView.findViewById(R.id.callPhone);
		sendSms = mView.findViewById(R.id.sendMesg);
		
		callPhone.setOnClickListener(this);
		sendSms.setOnClickListener(this);
		// 创建PopupWindow对象，指定宽度和高度
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置动画
		mPopupWindow.setAnimationStyle(R.style.Animation);
		// 设置可以获得点击事件
		mPopupWindow.setTouchable(true);
		// 设置可以点击空白处消失
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable, even one wrapping a null bitmap, lets PopupWindow dismiss itself
		// on outside touches.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// 设置按键监听,按菜单键时关闭弹出菜单
		mPopupWindow.getContentView().setFocusableInTouchMode(true);
		mPopupWindow.getContentView().setFocusable(true);
		mPopupWindow.getContentView().setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean ret = false;
				// Only the first down event of a menu press closes the popup; returning true marks
				// it as handled, and other keys return false.
				if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
					if (null != mPopupWindow && mPopupWindow.isShowing()) {
						mPopupWindow.dismiss();
					}
					ret = true;
				}
				return ret;
			}
		});
	}

	
	private void initExpandableListView() {
		
		expandableListView.setOnGroupClickListener(new OnGroupClickListener() {		
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Reads from showList, not mList, so the position matches the filtered order that
				// the adapter displays.
				name = showList.get(groupPosition).getHouseHolderName();
				number = showList.get(groupPosition).getPhoneNumber();
				
				userName.setText(name);
				phoneNumber.setText(number);
				
				// 显示窗口
				mPopupWindow.showAtLocation((View) findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0); // 设置PopupWindow显示的位置
				
				// Returning true consumes the click, so the group does not expand and the tap only
				// opens the popup.
				return true;
			}
		});
	}
	public void listeren() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.callPhone:
			Intent intent = quickDialAndSms.quickDial(number);
			startActivity(intent);
			break;
		case R.id.sendMesg:
			Intent intent1 = quickDialAndSms.quickSms(number);
			startActivity(intent1);
			break;
		case R.id.title1_back1:
			finish();
			break;
		}
	}

	/**
	 * 农户通讯录
	 */
	public void getData() {
		progress.setMessage("数据正在加载中，请稍后！");
		progress.show();

		// 设置右侧[A-Z]快速导航栏触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@SuppressLint("NewApi")
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					expandableListView.setSelection(position);
				}
			}
		});
		
		SharedPreferences sp = getSharedPreferences("huinong", Activity.MODE_PRIVATE);
		// Defaults to an empty string when no id has been stored.
		farmerInfoId= sp.getString("farmerInfoId", "");
		

		RequestParams params = new RequestParams("http://203.0.113.1:8088/huinong-client/farmer/mail-list!listAjax.do");
		// 添加请求参数
		params.addBodyParameter("farmerInfoId", farmerInfoId);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String response) {
				Log.e("*****************", "*****************" + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A result other than "200" produces no message, and the list keeps its
					// previous content.
					if (jsonObject.getString("result").equals("200")) {
						JSONArray datas = jsonObject.getJSONObject("Response").getJSONArray("datas");
						Gson gson = new Gson();
						Type type = new TypeToken<List<Peasant>>() {
						}.getType();
						mList = gson.fromJson(datas.toString(), type);

						if (mList.size() == 0) {
							Toast.makeText(ContactsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
						} else {
							for (int i = 0; i < mList.size(); i++) {
								// 汉字转换成拼音
								String pinyin = characterParser.getSelling(mList.get(i).getHouseHolderName());
								// Takes the first pinyin character in upper case: a name whose
								// pinyin starts with "wang" gets "W", and one starting with a
								// digit or any other non-letter gets "#".
								String sortString = pinyin.substring(0, 1).toUpperCase();
								// 正则表达式，判断首字母是否是英文字母
								if (sortString.matches("[A-Z]")) {
									mList.get(i).setSortLetters(sortString.toUpperCase());
								} else {
									mList.get(i).setSortLetters("#");
								}
							}
						}
						// 根据a-z进行排序源数据
						Collections.sort(mList, pinyinComparator);
						showList = mList;
						adapter.updateList(mList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(x.app(), "网络异常,请检查你的网络设置！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				// xUtils calls onFinished after success, error or cancel, so the progress dialog
				// shown at the start is closed in each case.
				progress.dismiss();
			}
		});
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<Peasant> filterDateList = new ArrayList<Peasant>();

		// An empty query shows all of mList, reusing the same list object rather than a copy.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = mList;
		} else {
			filterDateList.clear();
			for (Peasant peasant : mList) {
				String name = peasant.getHouseHolderName();
				// A row matches when the query occurs in the Chinese name or in its pinyin;
				// contains is case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).contains(filterStr.toString())) {
					filterDateList.add(peasant);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		showList = filterDateList;
		adapter.updateList(filterDateList);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The menu key opens the popup for the last selected contact if it is not already showing.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
			if (null != mPopupWindow && !mPopupWindow.isShowing()) {
				mPopupWindow.showAtLocation((View) findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
