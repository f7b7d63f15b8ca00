/*
 * Binds the views of ArticlePraiceActivity's layout to its fields, wires three clickable views to
 * its methods, and undoes both on unbind. The constructor looks up each id under the given root
 * view and stores each found view in the activity's package-visible field. For the three clickable
 * views it also keeps its own reference, so unbind can detach their listeners later. After unbind
 * this object holds no activity, and the activity's bound fields are null.
 */
package com.telbedor.hmt.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lxj.xrefreshlayout.XRefreshLayout;
import com.telbedor.hmt.R;

public class ArticlePraiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and a null value marks the bindings as already released.
   */
  private ArticlePraiceActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View navRightTextView;
  private View btnDeleteView;
  private View selectAllView;

  @UiThread
  public ArticlePraiceActivity_ViewBinding(ArticlePraiceActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlePraiceActivity_ViewBinding(final ArticlePraiceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is absent or the view has another type. A layout
    // change therefore shows up here, rather than later as a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshLayout = Utils.findRequiredViewAsType(source, R.id.xRefreshLayout, "field 'xRefreshLayout'", XRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.nav_right_text, "field 'navRightText' and method 'updataEditMode'");
    target.navRightText = Utils.castView(view, R.id.nav_right_text, "field 'navRightText'", TextView.class);
    navRightTextView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a double tap runs updataEditMode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updataEditMode();
      }
    });
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'deleteSelected'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'selectAllMain'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllMain();
      }
    });
    target.mLlMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'mLlMycollectionBottomDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePraiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xRefreshLayout = null;
    target.navRightText = null;
    target.mTvSelectNum = null;
    target.mBtnDelete = null;
    target.mSelectAll = null;
    target.mLlMycollectionBottomDialog = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references the activity.
    navRightTextView.setOnClickListener(null);
    navRightTextView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
