/*
 * Connects MainCommunityFragment's view fields to a layout. The constructor looks up each id in
 * source and assigns the view to its field, and unbind sets every one back to null. The fragment
 * can use these fields only between the two calls.
 */
package com.telbedor.hmt.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainCommunityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which makes a second unbind throw.
   */
  private MainCommunityFragment target;

  @UiThread
  public MainCommunityFragment_ViewBinding(MainCommunityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", ImageView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", RelativeLayout.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after unbind.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.title = null;
    target.tvPublish = null;
    target.edittextbody = null;
    target.editText = null;
    target.sendIv = null;
    target.bodyLayout = null;
    target.titleBarLayout = null;
  }
}
