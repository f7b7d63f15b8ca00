/*
 * Shows a news screen: a paged news list in a pull-to-refresh layout, with an auto-rotating image
 * banner added as the list header. onCreate builds the list and the banner, then starts two
 * requests: a Volley GET for the banner items and an xUtils POST for the first list page. Pulling
 * down reloads page 1 and pulling up asks for the next page, each after a 2-second delay. The
 * banner pager reports 100 pages and maps each one to a real item by modulo, while a Timer moves
 * it on every 3 seconds unless a finger is moving on it. pageCon and datas are shared by the
 * refresh callbacks, the list adapter and the row click handler.
 */
package com.telbedor.hmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.lidroid.xutils.BitmapUtils;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.adapter.NewsInfoAdapter;
import com.telbedor.hmt.activity.model.Data;
import com.telbedor.hmt.activity.model.NewsInfo;
import com.telbedor.hmt.activity.utils.ExitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新闻资讯
 * 
 */

public class NewsInformationActivity extends Activity implements
		View.OnClickListener, PullToRefreshLayout.OnPullListener {
	/**
	 * Guards onWindowFocusChanged so autoRefresh fires only on the first focus gain, not every
	 * time the window regains focus.
	 */
	private boolean isFirstIn = true;
	private ImageView title1_back1;
	private TextView center_title_text1;
	private NewsInfoAdapter adapter;
	private BannerAdapter bannerAdapter;
	private View heardView;
	private ListView listView;
	private PullToRefreshLayout ptrl;

	// 新闻轮播图
	private List<Data> news = new ArrayList<Data>();
	private static final String ZHIHU_API = "http://203.0.113.10:8088/huinong-client/farmer/news!getNewsTop.do";
	private Timer mTimer = new Timer();
	/**
	 * Pager index in the fake range 0..99; written both by the page listener on the UI thread and
	 * by the timer task.
	 */
	private int mBannerPosition = 0;// 开始的位置
	/**
	 * Count of real banner items, set from news.size() after the banner response is parsed; it is
	 * the modulus that maps fake pages to real ones.
	 */
	private int DEFAULT_BANNER_SIZE;

	/**
	 * The pager reports this many pages so swiping can continue in both directions; finishUpdate
	 * jumps back when the first or last page is reached.
	 */
	private final int FAKE_BANNER_SIZE = 100;// 假的长度，轮循用
	private ViewPager mViewPager;
	private TimerTask mTimerTask;// 每3秒取一个新的值
	private float DownX, // 触碰时X的轴距离
			DownY; // 触碰时Y的轴距离
	private ImageView[] mIndicator;
	private TextView mTitle;
	/**
	 * True while a finger moves on the pager; the timer task skips its step while this is set.
	 */
	private boolean mIsUserTouched = false;// 用户是否触碰了

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		ExitApplication.getInstance().addActivity(this);
		initListView();
		initViewV();
		init();
		// Loads page 1 now; the autoRefresh on first focus ends in onRefresh, which requests page
		// 1 again.
		getData(pageCon);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (isFirstIn) {
			// The refresh started here completes through onRefresh, which reloads page 1 after 2
			// seconds.
			ptrl.autoRefresh();
			isFirstIn = false;
		}
	}

	/**
	 * 初始化页面控件
	 */
	private void initViewV() {
		center_title_text1 = findViewById(R.id.center_title_text1);
		title1_back1 = findViewById(R.id.title1_back1);
		title1_back1.setOnClickListener(this);
		center_title_text1.setText(R.string.xinwenzixun);
	}

	private void init() {
		initView();
		initEvent();
	}

	private void initListView() {
		ptrl = findViewById(R.id.refresh_view);
		ptrl.setOnPullListener(this);
		heardView = LayoutInflater.from(this)
				.inflate(R.layout.heard_view, null);
		listView = (ListView) ptrl.getPullableView();
		// The header is added before setAdapter, and onItemClick subtracts getHeaderViewsCount
		// because of it.
		listView.addHeaderView(heardView);
		// The adapter shares the datas list itself; getData mutates that list and then calls
		// notifyDataSetChanged.
		adapter = new NewsInfoAdapter(NewsInformationActivity.this, datas);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 轮播图头部可能已被移除，按实际头部数量换算下标
				int index = position - listView.getHeaderViewsCount();
				// With one header, position 0 gives index -1 and is ignored, and position 1 opens
				// datas[0]; the upper bound also rejects positions past the data.
				if (index < 0 || index >= datas.size()) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(NewsInformationActivity.this,
						NewsInfoDetailActivity.class);
				// The detail screen gets only the news id, under the key "newsId".
				intent.putExtra("newsId", datas.get(index).getNewsId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title1_back1:
			finish();
			break;
		default:
			break;
		}

	}

	private void initEvent() {
		// Keeps mBannerPosition in step with manual swipes, so the timer continues from the page
		// the user left.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mBannerPosition = position;
				setIndicator(mBannerPosition);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 轮播图小圆点设置
	 * 
	 * @param position
	 */
	private void setIndicator(int position) {
		// Maps the fake page to a real item: with 3 items, page 7 becomes 1. Only 5 dot views
		// exist, so with more items a position of 5 or higher highlights no dot while the title
		// still updates.
		position %= DEFAULT_BANNER_SIZE;
		for (ImageView imageView : mIndicator) {
			imageView.setImageResource(R.drawable.dot_normal);
		}
		if (position < mIndicator.length) {
			mIndicator[position].setImageResource(R.drawable.dot_focused);
		}

		Log.e("新闻轮播图mTitle", "新闻轮播图mTitle：" + news.get(position).getNewsTitle());
		mTitle.setText(news.get(position).getNewsTitle());

	}

	private void initView() {
		mIndicator = new ImageView[] { (ImageView) findViewById(R.id.dot_indicator1),
				(ImageView) findViewById(R.id.dot_indicator2),
				(ImageView) findViewById(R.id.dot_indicator3),
				(ImageView) findViewById(R.id.dot_indicator4),
				(ImageView) findViewById(R.id.dot_indicator5) };
		mViewPager = findViewById(R.id.view_pager);
		mTitle = findViewById(R.id.title);

		// The banner request is asynchronous; the pager gets its adapter later, in
		// dealWithResponse.
		loadData();

		mViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float distanceX = 0;
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					DownX = event.getX();// 记录触碰时的坐标
					DownY = event.getY();
					// Pull gestures are disabled while a finger is on the pager, so horizontal
					// swipes do not start a refresh or load more; ACTION_UP turns them back on.
					ptrl.setPullDownEnable(false);
					ptrl.setPullUpEnable(false);
					break;
				case MotionEvent.ACTION_MOVE:
					distanceX = event.getX() - DownX;
					float distanceY = event.getY() - DownY;
					Log.e("X轴距离", "X轴距离：" + distanceX);
					Log.e("y轴距离", "y轴距离：" + distanceY);
					if (distanceX > 0 || distanceX < 0) {
						ptrl.setPullDownEnable(false);
						ptrl.setPullUpEnable(false);
					}
					mIsUserTouched = true;
					break;

				case MotionEvent.ACTION_UP:
					ptrl.setPullDownEnable(true);
					ptrl.setPullUpEnable(true);
					mIsUserTouched = false;
					break;
				default:
					break;
				}
				// Returning false leaves the event to the ViewPager, so swiping still works.
				return false;
			}
		});
	}

	private void loadData() {
		StringRequest stringRequest = new StringRequest(Request.Method.GET, ZHIHU_API,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("新闻轮播图", "新闻轮播图：" + response);
						dealWithResponse(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		// The tag lets onDestroy cancel this request with cancelAll.
		stringRequest.setTag(getLocalClassName());
		ExitApplication.instance.getRequestQueue().add(stringRequest);
	}

	private void dealWithResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Only result "200" is parsed; any other result leaves news empty.
			if (jsonObject.getString("result").equals("200")) {
				JSONArray array = jsonObject.getJSONObject("Response")
						.getJSONArray("datas");
				if (array.length() < 1) {
					// With no banner items the header is removed, and row clicks still map
					// correctly because onItemClick uses the live header count.
					listView.removeHeaderView(heardView);
				} else {
					
					for (int i = 0; i<array.length(); i++) {
						Data d = new Data();
						d.setNewsId(array.getJSONObject(i).getString("newsId"));
						d.setNewsPic(array.getJSONObject(i).getString(
								"newsPic"));
						d.setNewsTitle(array.getJSONObject(i).getString(
								"newsTitle"));
						d.setNewsContent(array.getJSONObject(i).getString(
								"newsContent"));
						// Items are appended without clearing; loadData is called once, from
						// initView.
						news.add(d);
					}
					Log.e("新闻轮播图news", "新闻轮播图news：" + response);
				}
				
			}
			// Set inside the try, so a JSONException skips this and the timer setup.
			DEFAULT_BANNER_SIZE = news.size();
			// With one item or none there is nothing to rotate, so no timer task is scheduled.
			if (news.size() > 1) {
				mTimerTask = new TimerTask() {
					public void run() {
						if (!mIsUserTouched) {
							// Runs on the timer thread and wraps at 100. When it reaches 99 the
							// pager jumps without animation to DEFAULT_BANNER_SIZE - 1; with 4
							// items that is page 3, and 99 % 4 = 3, so the same item stays on
							// screen.
							mBannerPosition = ++mBannerPosition
									% FAKE_BANNER_SIZE;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mBannerPosition == FAKE_BANNER_SIZE - 1) {
										mViewPager.setCurrentItem(
												DEFAULT_BANNER_SIZE - 1, false);
									} else {
										mViewPager
												.setCurrentItem(mBannerPosition);
									}
								}
							});
						}
					}
				};
				// The first tick comes after 3 s, then one every 3 s.
				mTimer.schedule(mTimerTask, 3000, 3000);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The pager gets an adapter only when there are items.
		if (news.size() > 0) {
			bannerAdapter = new BannerAdapter(NewsInformationActivity.this,
					news);
			mViewPager.setAdapter(bannerAdapter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread; a cancelled Timer cannot be scheduled again.
		mTimer.cancel();
		ExitApplication.instance.getRequestQueue().cancelAll(
				getLocalClassName());
	}

	/**
	 * 轮播图适配器
	 */
	private class BannerAdapter extends PagerAdapter {
		private List<Data> news;
		private Context context;

		public BannerAdapter(Context context, List<Data> news) {
			this.context = context;
			this.news = news;
		}

		@Override
		public Object instantiateItem(final ViewGroup container,
				final int position) {
			// Page 57 with 4 items shows item 1.
			final int pos = position % DEFAULT_BANNER_SIZE;
			View view = LayoutInflater.from(context).inflate(R.layout.item,
					container, false);
			ImageView image = view.findViewById(R.id.image);
			BitmapUtils mBitmapUtils = new BitmapUtils(context);
			// If the image fails to load, a placeholder image is shown.
			mBitmapUtils.configDefaultLoadFailedImage(R.mipmap.nopic);
			mBitmapUtils.display(image, news.get(pos).getNewsPic());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(NewsInformationActivity.this,
							NewsInfoDetailActivity.class);
					intent.putExtra("newsId", news.get(pos).getNewsId());
					startActivity(intent);
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return FAKE_BANNER_SIZE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			// Runs after each page update. With 4 items, page 0 jumps to page 4, which also shows
			// item 0, and page 99 jumps to page 3, so the ends are never reached.
			int position = mViewPager.getCurrentItem();
			if (position == 0) {
				position = DEFAULT_BANNER_SIZE;
				mViewPager.setCurrentItem(position, false);
			} else if (position == FAKE_BANNER_SIZE - 1) {
				position = DEFAULT_BANNER_SIZE - 1;
				mViewPager.setCurrentItem(position, false);
			}
		}

	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The Handler is created on the UI thread and runs 2 s later; refreshFinish reports
		// success as soon as the request is sent, not when it completes.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pageCon = 1;
				getData(pageCon);
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Incremented before the request; onError rolls it back.
				pageCon++;
				getData(pageCon);
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}.sendEmptyMessageDelayed(0, 2000);
	}

	/**
	 * Last page requested; reset to 1 by onRefresh.
	 */
	private int pageCon = 1;
	private ArrayList<NewsInfo> datas = new ArrayList<NewsInfo>();

	/**
	 * The parameter shadows the field, so the callbacks see the page this call asked for.
	 */
	public void getData(final int pageCon) {
		Log.e("pageCon", "pageCon：" + pageCon);
		RequestParams params = new RequestParams(
				"http://203.0.113.10:8088/huinong-client/farmer/news!listAjax.do");
		params.addBodyParameter("pageNo", String.valueOf(pageCon));
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("新闻列表", "新闻列表：" + result);
				try {
					JSONObject jb = new JSONObject(result);
					if (jb.getString("result").equals("200")) {
						JSONArray array = jb.getJSONObject("Response")
								.getJSONArray("datas");
						Log.e("array.length()", "array.length()：" + array.length());
						if (array.length() > 0) {
							// Page 1 clears the old rows only when new rows arrived, so an empty
							// first page keeps what was shown.
							if (pageCon == 1) {
								datas.clear();
							}
							for (int i = 0; i < array.length(); i++) {
								NewsInfo info = new NewsInfo();
								info.setNewsId(array.getJSONObject(i)
										.getString("newsId"));
								info.setNewsTitle(array.getJSONObject(i)
										.getString("newsTitle"));
								info.setNewsPic(array.getJSONObject(i)
										.getString("newsPic"));
								info.setNewsContent(array.getJSONObject(i)
										.getString("newsContent"));
								datas.add(info);
							}
							adapter.notifyDataSetChanged();
						} else {
							Log.e("新闻列表pageCon", "新闻列表pageCon：" + pageCon);
							// Page numbers above 1 mean the end of the list; page 1 means there is
							// no news at all.
							if (pageCon > 1) {
								Toast.makeText(NewsInformationActivity.this,
										"没有更多了！", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(NewsInformationActivity.this,
										"没有新闻！", Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						Toast.makeText(NewsInformationActivity.this,
								"获取查询新闻列表异常！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(NewsInformationActivity.this, "网络错误，请检查你的网络设置",
						Toast.LENGTH_LONG).show();
				// Rolls back only if no newer page was requested meanwhile: page 3 failing while
				// pageCon is 3 sets it to 2, so the next pull asks for page 3 again.
				if (pageCon > 1 && pageCon == NewsInformationActivity.this.pageCon) {
					NewsInformationActivity.this.pageCon--;
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {

			}
		});
	}

}
