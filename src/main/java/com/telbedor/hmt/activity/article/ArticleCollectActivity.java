/*
 * Lists the user's collected articles with pull-to-refresh and paged loading, and offers an edit
 * mode in which rows can be selected and deleted as a batch. initData loads page 1 into a new
 * adapter, loadMore appends later pages, and both apply the current mode to the adapter. Selection
 * lives on the ArticleItem objects; selectedCount, isSelectAll and the bottom bar's count, label
 * and delete button mirror it, and clearAll resets them all. editorStatus follows mEditMode and
 * decides whether row taps change selection.
 */
package com.telbedor.hmt.activity.article;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.ArticleAdapter;
import com.telbedor.hmt.bean.req.CollectBatchCancelReq;
import com.telbedor.hmt.bean.resp.ArticleItem;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;
import com.telbedor.hmt.views.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ArticleCollectActivity extends BaseActivity implements ArticleAdapter.OnItemClickListener {

	@BindView(R.id.nav_right_text)
	TextView navRightText;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.xRefreshLayout)
	XRefreshLayout xRefreshLayout;
	@BindView(R.id.tv_select_num)
	TextView mTvSelectNum;
	@BindView(R.id.select_all)
	TextView mSelectAll;
	@BindView(R.id.btn_delete)
	Button mBtnDelete;
	@BindView(R.id.ll_mycollection_bottom_dialog)
	LinearLayout mLlMycollectionBottomDialog;

	/**
	 * The last page requested; it starts at 1 and each refresh resets it to 1.
	 */
	private int page = 1;
	private ArticleAdapter articleAdapter;
	private boolean isSelectAll = false;
	private boolean editorStatus = false;
	/**
	 * These are the mode values passed to the adapter's setEditMode; the nav-bar button toggles
	 * between them.
	 */
	private static final int articleItem_MODE_CHECK = 0; // 审核模式
	private static final int articleItem_MODE_EDIT = 1; // 编辑模式
	private int mEditMode = articleItem_MODE_CHECK;
	/**
	 * The number of selected rows, kept in step with the item flags by the click, select-all and
	 * delete handlers.
	 */
	private int selectedCount = 0;


	@Override
	protected void initViews() {
		setTitle("个人收藏");
		setNavRightText("编辑");
		token = getToken();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
		// Pulling down reloads from the first page, and pulling up past the end fetches the next
		// page.
		xRefreshLayout.setOnRefreshListener(new XRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initData();
			}

			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
	}

	@Override
	protected void initData() {
		// A refresh always restarts at page 1 and builds a new adapter from the result, in the
		// current mode and with nothing selected.
		page = 1;
		Http.create(this)
				.getRequest()
				.getCollectArticle(page, pageSize)
				.compose(ResponseTransformer.handleResult(this))
				.compose(SchedulerProvider.getInstance().applySchedulers())
				.subscribe(articleItems -> {
					articleAdapter = new ArticleAdapter(this, articleItems);
					articleAdapter.setOnItemClickListener(this);
					articleAdapter.setEditMode(mEditMode);
					recyclerView.setAdapter(articleAdapter);
					// A new adapter holds fresh items, so the old selection count and labels are
					// reset to match.
					clearAll();
					xRefreshLayout.completeRefresh();
				}, e -> {
					// An error only ends the refresh animation, and the old list stays on screen.
					xRefreshLayout.completeRefresh();
				});
	}

	protected void loadMore() {
		// Until a first page has loaded there is nothing to add to, so that page is loaded instead.
		if (articleAdapter == null) {
			initData();
			return;
		}
		// page advances before the request is sent, and goes back if the request fails.
		page++;
		Http.create(this).getRequest()
				.getCollectArticle(page, pageSize)
				.compose(ResponseTransformer.handleResult(this))
				.compose(SchedulerProvider.getInstance().applySchedulers())
				.subscribe(articleItems -> {
					articleAdapter.addList(articleItems);
					if (mEditMode == articleItem_MODE_EDIT) {
						// The mode is applied again so that rows just appended also show in edit
						// mode.
						articleAdapter.setEditMode(mEditMode);
					}
					xRefreshLayout.completeRefresh();
				}, e -> {
					// Example: if page is 3 when a request fails, it goes back to 2, and the next
					// load more asks for page 3 again.
					page--;
					xRefreshLayout.completeRefresh();
				});

	}

	protected void setBtnBackground(int num) {
		// Any nonzero count enables the delete button with the active style; 0 disables it and
		// greys the text.
		if (num != 0) {
			mBtnDelete.setBackgroundResource(R.drawable.button_shape);
			mBtnDelete.setEnabled(true);
			mBtnDelete.setTextColor(Color.WHITE);
		} else {
			mBtnDelete.setBackgroundResource(R.drawable.button_noclickable_shape);
			mBtnDelete.setEnabled(false);
			mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.color_b7b8bd));
		}
	}

	@OnClick(R.id.select_all)
	protected void selectAllMain() {
		if (articleAdapter == null) {
			return;
		}
		// Toggles between selecting every loaded row and none: with 8 loaded rows, selectedCount
		// becomes 8, then 0 on the second tap.
		if (!isSelectAll) {// 全选
			for (int i = 0, j = articleAdapter.getList().size(); i < j; i++) {
				articleAdapter.getList().get(i).setSelect(true);
			}
			selectedCount = articleAdapter.getList().size();
			mBtnDelete.setEnabled(true);
			mSelectAll.setText("取消全选");
			isSelectAll = true;
		} else {// 取消全选
			for (int i = 0, j = articleAdapter.getList().size(); i < j; i++) {
				articleAdapter.getList().get(i).setSelect(false);
			}
			selectedCount = 0;
			mBtnDelete.setEnabled(false);
			mSelectAll.setText("全选");
			isSelectAll = false;
		}
		articleAdapter.notifyDataSetChanged();
		setBtnBackground(selectedCount);
		mTvSelectNum.setText(String.valueOf(selectedCount));
	}

	@OnClick(R.id.btn_delete)
	protected void deleteSelected() {
		// With nothing selected there is nothing to delete, so no dialog is shown.
		if (selectedCount == 0) {
			mBtnDelete.setEnabled(false);
			return;
		}
		new MaterialDialog.Builder(context)
				.content("是否删除,删除后不可恢复！")
				.positiveText("删除")
				.negativeText("取消")
				.onPositive((dialog, which) -> {
					List<String> ids = new ArrayList<>();
					// Walks the list from the end; the ids of all selected rows, in reverse list
					// order, go into one batch cancel request.
					for (int i = articleAdapter.getList().size(); i > 0; i--) {
						ArticleItem articleItem = articleAdapter.getList().get(i - 1);
						if (articleItem.isSelect()) {
							ids.add(articleItem.getId());
						}
					}
					Http.create(context)
							.getRequest()
							.collectCancelA(new CollectBatchCancelReq(ids))
							.compose(ResponseTransformer.handleResult(context))
							.compose(SchedulerProvider.getInstance().applySchedulers())
							.subscribe(baseData -> {
							}, e -> Util.showErrorMessage(context, e), () -> {

								// Removal runs from the last index down, so removing an item never
								// shifts positions that are still to be visited. For example, with
								// A, B and C where A and C are selected, C is removed first, then
								// B is checked, then A is removed.
								for (int i = articleAdapter.getList().size(); i > 0; i--) {
									ArticleItem articleItem = articleAdapter.getList().get(i - 1);
									if (articleItem.isSelect()) {
										articleAdapter.getList().remove(articleItem);
										selectedCount--;
									}
								}
								// The count is set to 0 outright once removal is done, since no
								// selected rows remain.
								selectedCount = 0;
								mTvSelectNum.setText(String.valueOf(0));
								setBtnBackground(selectedCount);
								// With the list empty there is nothing left to act on, so the
								// bottom bar is hidden.
								if (articleAdapter.getList().size() == 0) {
									mLlMycollectionBottomDialog.setVisibility(View.GONE);
								}
								articleAdapter.notifyDataSetChanged();
								showToast("删除成功");
							});
				}).show();
	}

	@OnClick(R.id.nav_right_text)
	protected void updataEditMode() {
		mEditMode = mEditMode == articleItem_MODE_CHECK ? articleItem_MODE_EDIT : articleItem_MODE_CHECK;
		if (mEditMode == articleItem_MODE_EDIT) {
			navRightText.setText("取消");
			mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
			editorStatus = true;
		} else {
			navRightText.setText("编辑");
			mLlMycollectionBottomDialog.setVisibility(View.GONE);
			editorStatus = false;
			// Leaving edit mode drops the selection and resets the select-all label, the count text
			// and the delete button.
			clearAll();
		}
		// The adapter does not exist until a page has loaded; in that case initData applies the
		// mode when it builds the adapter.
		if (articleAdapter != null) {
			articleAdapter.setEditMode(mEditMode);
		}
	}


	private void clearAll() {
		if (articleAdapter != null) {
			for (int i = 0, j = articleAdapter.getList().size(); i < j; i++) {
				articleAdapter.getList().get(i).setSelect(false);
			}
		}
		selectedCount = 0;
		mTvSelectNum.setText(String.valueOf(0));
		isSelectAll = false;
		mSelectAll.setText("全选");
		setBtnBackground(0);
	}

	@Override
	public void onItemClickListener(int position, List<ArticleItem> list) {
		// Taps change selection only in edit mode; otherwise they are ignored here.
		if (editorStatus) {
			ArticleItem articleItem = list.get(position);
			if (!articleItem.isSelect()) {// 未选中
				selectedCount++;
				articleItem.setSelect(true);
				// Example: with 3 rows and 2 selected, selecting the third makes the count 3,
				// equal to the list size, so the label switches to cancel-select-all.
				if (selectedCount == list.size()) {
					isSelectAll = true;
					mSelectAll.setText("取消全选");
				}
			} else {// 已经选中
				articleItem.setSelect(false);
				selectedCount--;
				// Deselecting any row always clears the select-all state.
				isSelectAll = false;
				mSelectAll.setText("全选");
			}
			setBtnBackground(selectedCount);
			mTvSelectNum.setText(String.valueOf(selectedCount));
			articleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_article_collect;
	}
}
