/*
 * Shows the locally stored article reading history in a list and lets the user erase it after a
 * confirmation dialog. The history is read as JSON from shared preferences into a sorted set. When
 * nothing is stored, only the empty-state text is shown.
 */
package com.telbedor.hmt.activity.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;
import com.telbedor.hmt.adapter.ArticleAdapter;
import com.telbedor.hmt.bean.resp.ArticleItem;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ArticleHistoryActivity extends BaseActivity {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.tv_empty) TextView tvEmpty;
  ArticleAdapter articleAdapter;

  @Override protected int attachLayoutRes() {
    return R.layout.activity_history;
  }

  @Override protected void initViews() {
    ButterKnife.bind(this);
    setTitle("历史");
    String historyJson = SharedPreferencesUtil.getStringData(this, SharedPreferencesUtil.Key.ARTICLE_HISTORY);
    // The stored JSON is parsed into a TreeSet, so the list order follows that set's ordering of
    // ArticleItem. Gson returns null for a null string, and the check below treats that like an
    // empty set.
    TreeSet<ArticleItem> set = new Gson().fromJson(historyJson, new TypeToken<TreeSet<ArticleItem>>() {
    }.getType());
    if (set == null || set.size() == 0) {
      tvEmpty.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      setNavRightText("清空");
      List<ArticleItem> articleList = new ArrayList<>(set);
      articleAdapter = new ArticleAdapter(this, articleList);
      Util.setRecyclerViewAdater(context, articleAdapter, recyclerView);
    }
    // The clear handler is installed in both branches. Confirming deletes the stored key, then
    // hides the list, detaches its adapter and shows the empty-state text in its place.
    setNavRightTextClick(view -> {
      new MaterialDialog.Builder(context)
        .content("是否删除历史,删除后不可恢复！")
        .positiveText("删除")
        .negativeText("取消")
        .onPositive((dialog, which) -> {
          SharedPreferencesUtil.remove(this, SharedPreferencesUtil.Key.ARTICLE_HISTORY);
          tvEmpty.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
          recyclerView.setAdapter(null);
        })
        .show();
    });
  }

  @Override protected void initData() {
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }
}
