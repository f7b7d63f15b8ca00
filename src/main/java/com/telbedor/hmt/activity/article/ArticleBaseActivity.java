/*
 * Provides the behaviour that article detail screens share: a bottom bar that switches between
 * share, collect and comment buttons and a comment input, plus the network calls behind collecting
 * and commenting. Subclasses fill articleDetail, and most actions do nothing or skip updates while
 * it is null. The token inherited from the base class decides whether an action proceeds or opens
 * the login screen, and a login event refreshes it. A successful comment is handed to the subclass
 * through submitCommentSuccess.
 */
package com.telbedor.hmt.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseShareActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.bean.req.ArticleCommentReq;
import com.telbedor.hmt.bean.req.CollectReq;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.bean.resp.ArticleDetail;
import com.telbedor.hmt.events.LoginEvent;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.StatictisUtil;
import com.telbedor.hmt.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ArticleBaseActivity extends BaseShareActivity {
	@BindView(R.id.btn_share)
	ImageView btnShare;
	@BindView(R.id.img_collect)
	ImageView imgCollect;
	@BindView(R.id.img_zhan)
	ImageView imgZhan;
	@BindView(R.id.tv_comment)
	TextView tvComment;
	@BindView(R.id.rl_buttons)
	RelativeLayout rlButtons;
	@BindView(R.id.edit_comment)
	EditText editComment;
	@BindView(R.id.rl_comment)
	RelativeLayout rlComment;
	@BindView(R.id.btn_comment)
	TextView btnComment;
	// 文章数据
	public ArticleDetail articleDetail;
	/**
	 * Read from the launching intent's "articleId" extra; null if that extra is absent.
	 */
	public String articleId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 获取文章id
		articleId = getIntent().getStringExtra("articleId");
		// articleId is assigned before super.onCreate, so it is already set for anything that call
		// runs.
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy; without this, onMessageEvent would never receive
		// login events.
		EventBus.getDefault().register(this);
	}

	public void initView() {
		tvComment.setOnClickListener(v -> edit());
		imgCollect.setOnClickListener(v -> collect());
	}

	public void edit() {
		// A commentType of 1 blocks commenting; if no detail has loaded yet, the input opens
		// anyway.
		if (articleDetail != null && articleDetail.getCommentType() == 1) {
			showToast("该文章暂不支持评论");
			return;
		}
		// The bar is set INVISIBLE rather than GONE, and onKeyDown relies on exactly this value to
		// know that the input is open.
		rlButtons.setVisibility(View.INVISIBLE);
		rlComment.setVisibility(View.VISIBLE);
		editComment.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editComment, InputMethodManager.SHOW_FORCED);
	}

	public void disEdit() {
		rlButtons.setVisibility(View.VISIBLE);
		rlComment.setVisibility(View.INVISIBLE);
		editComment.clearFocus();
		editComment.setText("");
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Clearing the text here means that a closed and reopened input always starts empty.
		im.hideSoftInputFromWindow(editComment.getApplicationWindowToken(), 0);
	}

	/**
	 * 收藏文章
	 */
	public void collect() {
		// An empty token means no login, so the login screen opens instead; onMessageEvent
		// refreshes the token after a successful login.
		if (TextUtils.isEmpty(token)) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		// Until the detail has loaded there is no collect state to toggle.
		if (articleDetail == null) {
			return;
		}
		CollectReq collectReq = new CollectReq();
		collectReq.setTypeId(articleId);
		// status is the requested new state: 0 uncollects an article that is already collected, 1
		// collects it.
		if (articleDetail.isCollect()) {
			collectReq.setStatus(0);
		} else {
			collectReq.setStatus(1);
		}
		Http.create(context)
				.getRequest()
				.collectA(collectReq)
				.compose(ResponseTransformer.handleResult(context))
				.compose(SchedulerProvider.getInstance().applySchedulers())
				.subscribe(baseData -> {
				}, e -> Util.showErrorMessage(context, e), () -> {
					// The icon and the flag flip only in the completion callback, after the
					// request has succeeded; on error both stay as they were.
					if (articleDetail.isCollect()) {
						imgCollect.setImageResource(R.drawable.btn_collect_ni);
						articleDetail.setCollect(false);
					} else {
						imgCollect.setImageResource(R.drawable.btn_collect_hi);
						articleDetail.setCollect(true);
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back while the comment input is open only closes the input and consumes the event;
			// otherwise the normal back handling runs.
			if (rlButtons.getVisibility() == View.INVISIBLE) {
				disEdit();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick(R.id.btn_share)
	protected void share() {
		if (articleDetail == null) {
			return;
		}
		startShare(articleDetail.getTitle(), articleDetail.getShareUrl(), articleDetail.getSubTitle());
	}

	@OnClick(R.id.btn_submit_comment)
	protected void submitComment() {
		if (TextUtils.isEmpty(token)) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		// The text is trimmed, so input made only of spaces counts as empty.
		String content = editComment.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		ArticleCommentReq articleCommentReq = new ArticleCommentReq();
		articleCommentReq.setArticleId(articleId);
		articleCommentReq.setContent(content);
		Http.create(context)
				.getRequest()
				.commentArticle(articleCommentReq)
				.compose(ResponseTransformer.handleResult(context))
				.compose(SchedulerProvider.getInstance().applySchedulers())
				.subscribe(articleComment -> {
					// Only comment type 0 passes the new comment to the subclass; in every case
					// the success toast shows and the input closes and clears.
					if (articleDetail != null && articleDetail.getCommentType() == 0) {
						submitCommentSuccess(articleComment);
					}
					showToast("评论成功");
					disEdit();
				}, e -> Util.showErrorMessage(context, e));
	}

	public void setCommentNum() {
		// Requires articleDetail to be loaded; a total of 12 shows as "12", and a total of none
		// shows "0".
		if (articleDetail.getTotalCommentNum() != 0) {
			btnComment.setText(articleDetail.getTotalCommentNum() + "");
		} else {
			btnComment.setText("0");
		}
	}

	/**
	 * 评论成功后的回调
	 *
	 * @param articleComment 评论数据
	 */
	abstract void submitCommentSuccess(ArticleComment articleComment);

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LoginEvent event) {
		if (event.isLogin()) {
			// Only a login event updates the token; other LoginEvents leave it unchanged.
			token = SharedPreferencesUtil.getStringData(this, "token");
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters after super.onDestroy, pairing the register call in onCreate.
		EventBus.getDefault().unregister(this);
		StatictisUtil.onPageEnd(context);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
