/*
 * Binding happens once per activity: the constructor stores the target and assigns recyclerView
 * and etContent from the view tree. unbind reverses that, nulling target first so that a second
 * call throws.
 */
package com.telbedor.hmt.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

/**
 * Binds the image grid and the text field of PublishCommunityActivity.
 */
public class PublishCommunityActivity_ViewBinding implements Unbinder {
  private PublishCommunityActivity target;

  @UiThread
  public PublishCommunityActivity_ViewBinding(PublishCommunityActivity target) {
    // Uses the window's decor view as the search root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommunityActivity_ViewBinding(PublishCommunityActivity target, View source) {
    this.target = target;

    // Both lookups throw if recyclerView or et_content is absent from the layout or has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etContent = null;
  }
}
