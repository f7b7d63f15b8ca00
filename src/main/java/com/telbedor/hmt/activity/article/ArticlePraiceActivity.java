/*
 * Lists the articles the user has praised, with paging through a pull-to-refresh layout and an
 * edit mode for selecting articles and withdrawing their praise in one batch. initData loads page
 * 1 into a new adapter, and loadMore appends later pages to it. The edit toggle, item taps and
 * select-all each update the items' select flags together with selectedCount, isSelectAll, the
 * count label and the delete button; clearAll resets that group. Deletion sends the ids of the
 * selected items, and the items are removed from the list only after the request completes.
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

public class ArticlePraiceActivity extends BaseActivity implements ArticleAdapter.OnItemClickListener {
  @BindView(R.id.nav_right_text) TextView navRightText;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.xRefreshLayout) XRefreshLayout xRefreshLayout;

  @BindView(R.id.tv_select_num) TextView mTvSelectNum;
  @BindView(R.id.btn_delete) Button mBtnDelete;
  @BindView(R.id.select_all) TextView mSelectAll;
  @BindView(R.id.ll_mycollection_bottom_dialog) LinearLayout mLlMycollectionBottomDialog;

  private ArticleAdapter articleAdapter;

  //分页参数
  private int page = 1;
  /**
   * Tracks whether the select-all label currently offers to clear the selection. selectAllMain
   * branches on it.
   */
  private boolean isSelectAll = false;
  /**
   * True exactly while mEditMode is the edit mode. Item taps change the selection only while it is
   * true.
   */
  private boolean editorStatus = false;
  private static final int articleItem_MODE_CHECK = 0;//非选择模式
  private static final int articleItem_MODE_EDIT = 1;//选择模式
  private int mEditMode = articleItem_MODE_CHECK;
  /**
   * Number of loaded items whose select flag is set. Item taps, select-all and clearAll keep it in
   * step, and it is shown in the count label.
   */
  private int selectedCount = 0;

  @Override protected int attachLayoutRes() {
    return R.layout.activity_article_collect;
  }

  @Override protected void initViews() {
    setTitle("个人点赞");
    setNavRightText("编辑");
    token = getToken();
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage));
    xRefreshLayout.setOnRefreshListener(new XRefreshLayout.OnRefreshListener() {
      // Refresh reloads page 1 and replaces the adapter, so earlier pages and selection flags are
      // discarded; the mode stays.
      @Override public void onRefresh() {
        initData();
      }

      @Override public void onLoadMore() {
        loadMore();
      }
    });
  }

  /**
   * Builds a fresh adapter with the current edit mode each time. clearAll runs after the adapter
   * is swapped, so it resets the flags of the new list and the selection widgets. Both outcomes
   * end the refresh animation.
   */
  @Override protected void initData() {
    page = 1;
    //请求数据
    Http.create(this).getRequest().getPraiseArticle(page, pageSize)
      .compose(ResponseTransformer.handleResult(this))
      .compose(SchedulerProvider.getInstance().applySchedulers())
      .subscribe(list -> {
        articleAdapter = new ArticleAdapter(this, list);
        articleAdapter.setOnItemClickListener(this);
        articleAdapter.setEditMode(mEditMode);
        recyclerView.setAdapter(articleAdapter);
        clearAll();
        xRefreshLayout.completeRefresh();
      }, error -> {
        xRefreshLayout.completeRefresh();
      });
  }

  protected void loadMore() {
    // Until a first page has loaded there is nothing to add to, so that page is loaded instead.
    if (articleAdapter == null) {
      initData();
      return;
    }
    // page is raised before the request is sent, and lowered again if the request fails.
    page++;
    Http.create(this).getRequest().getPraiseArticle(page, pageSize)
      .compose(ResponseTransformer.handleResult(this))
      .compose(SchedulerProvider.getInstance().applySchedulers())
      .subscribe(list -> {
        // New items are appended to the existing adapter. The edit mode is passed to it again only
        // while editing, so check mode is left untouched.
        articleAdapter.addList(list);
        if (mEditMode == articleItem_MODE_EDIT) {
          articleAdapter.setEditMode(mEditMode);
        }
        xRefreshLayout.completeRefresh();
      }, error -> {
        page--;
        xRefreshLayout.completeRefresh();
      });
  }

  /**
   * 控制删除按钮的显示
   */
  protected void setBtnBackground(int num) {
    // A non-zero count enables the delete button with the active background and white text. Zero
    // disables it with the inactive background and grey text.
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

  //控制全部选中
  @OnClick(R.id.select_all) protected void selectAllMain() {
    if (articleAdapter == null) {
      return;
    }
    // Select-all covers only the pages loaded so far. For example, 12 loaded items sets selectedCount to
    // 12.
    if (!isSelectAll) {
      for (int i = 0, len = articleAdapter.getList().size(); i < len; i++) {
        articleAdapter.getList().get(i).setSelect(true);
      }
      selectedCount = articleAdapter.getList().size();
      mBtnDelete.setEnabled(true);
      mSelectAll.setText("取消全选");
      isSelectAll = true;
    } else {
      for (int i = 0, len = articleAdapter.getList().size(); i < len; i++) {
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

  //取消点赞
  @OnClick(R.id.btn_delete) protected void deleteSelected() {
    // With nothing selected, the button is only disabled; no dialog is shown and no request is
    // made.
    if (selectedCount == 0) {
      mBtnDelete.setEnabled(false);
    } else {
      new MaterialDialog.Builder(context)
        .content("是否取消点赞?")
        .positiveText("是的")
        .negativeText("再想想")
        .onPositive((dialog, which) -> {
          List<String> ids = new ArrayList<>();//需要删除的ids
          // Walks the list from the end to collect the ids of selected items, so the ids come out
          // in reverse list order.
          for (int i = articleAdapter.getList().size(); i > 0; i--) {
            ArticleItem articleItem = articleAdapter.getList().get(i - 1);
            if (articleItem.isSelect()) {
              ids.add(articleItem.getId());
            }
          }
          Http.create(context).getRequest().praiseCancelA(new CollectBatchCancelReq(ids))
            .compose(ResponseTransformer.handleResult(context))
            .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(s -> {

          }, error -> {
            Util.showErrorMessage(context, error);
          }, () -> {
            // Runs only on completion, so a failed request leaves the list and the selection as
            // they were. Iterating from the end keeps the indices still to be visited valid while
            // items are removed.
            for (int i = articleAdapter.getList().size(); i > 0; i--) {
              ArticleItem articleItem = articleAdapter.getList().get(i - 1);
              if (articleItem.isSelect()) {
                articleAdapter.getList().remove(articleItem);
                selectedCount--;
              }
            }
            // selectedCount is forced to 0 regardless of what the loop decremented.
            selectedCount = 0;
            mTvSelectNum.setText(String.valueOf(selectedCount));
            setBtnBackground(selectedCount);
            // Hides the bottom bar when the list becomes empty, while mEditMode and the nav text
            // stay in edit state.
            if (articleAdapter.getList().size() == 0) {
              //没数据了
              mLlMycollectionBottomDialog.setVisibility(View.GONE);
            }
            articleAdapter.notifyDataSetChanged();
            showToast("删除成功");
          });
        })

        .show();
    }
  }

  //点击编辑按钮
  @OnClick(R.id.nav_right_text)
  protected void updataEditMode() {
    // Flips between the two mode constants. For example, 0 becomes 1, the right nav text shows the
    // cancel label and the bottom bar appears.
    mEditMode = mEditMode == articleItem_MODE_CHECK ? articleItem_MODE_EDIT : articleItem_MODE_CHECK;
    if (mEditMode == articleItem_MODE_EDIT) {
      navRightText.setText("取消");
      mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
      editorStatus = true;
    } else {
      navRightText.setText("编辑");
      mLlMycollectionBottomDialog.setVisibility(View.GONE);
      editorStatus = false;
      // Leaving edit mode clears the items' select flags and selectedCount, and resets the counter text,
      // the select-all label and the button state.
      clearAll();
    }
    // Without a loaded adapter only the mode and widgets change. initData later passes mEditMode
    // to the new adapter.
    if (articleAdapter != null) {
      articleAdapter.setEditMode(mEditMode);
    }
  }

  private void clearAll() {
    if (articleAdapter != null) {
      for (int i = 0, len = articleAdapter.getList().size(); i < len; i++) {
        articleAdapter.getList().get(i).setSelect(false);
      }
    }
    selectedCount = 0;
    mTvSelectNum.setText(String.valueOf(0));
    isSelectAll = false;
    mSelectAll.setText("全选");
    setBtnBackground(0);
  }

  /**
   * Outside edit mode a tap changes nothing here. In edit mode a tap flips the item's flag and
   * adjusts selectedCount, and select-all is marked when the count reaches the list size. For
   * example, with 3 items and 2 selected, selecting the third gives 3 and shows the cancel-all
   * label. Deselecting any item always clears select-all.
   */
  @Override
  public void onItemClickListener(int position, List<ArticleItem> list) {
    if (editorStatus) {
      ArticleItem articleItem = list.get(position);
      if (!articleItem.isSelect()) {
        selectedCount++;
        articleItem.setSelect(true);
        if (selectedCount == list.size()) {
          isSelectAll = true;
          mSelectAll.setText("取消全选");
        }
      } else {
        articleItem.setSelect(false);
        selectedCount--;
        isSelectAll = false;
        mSelectAll.setText("全选");
      }
      setBtnBackground(selectedCount);
      mTvSelectNum.setText(String.valueOf(selectedCount));
      articleAdapter.notifyDataSetChanged();
    }
  }
}
