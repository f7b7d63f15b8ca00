/*
 * Connects a PersonCenterActivity to its layout. The constructor looks up each view by id, stores
 * five of them in the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. It keeps each clicked view in a field of its own so the listener can
 * be removed later. unbind reverses both steps so the views no longer reach the activity. The
 * constructor runs first, and unbind may run only once per binding.
 */
package com.telbedor.hmt.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private PersonCenterActivity target;

  /**
   * Each view field below keeps one clicked view so unbind can remove the listener set on it. They
   * are read only in unbind.
   */
  private View view2131296503;

  private View view2131296441;

  private View view2131296691;

  private View view2131296535;

  private View view2131296540;

  private View view2131296558;

  private View view2131296705;

  private View view2131296700;

  private View view2131296703;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, when the id is absent. A layout
    // missing any of these views therefore fails here instead of later with a null field. The icon
    // is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_person_icon, "field 'ivPersonIcon' and method 'photoClick'");
    target.ivPersonIcon = Utils.castView(view, R.id.iv_person_icon, "field 'ivPersonIcon'", ImageView.class);
    view2131296503 = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap calls photoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoClick();
      }
    });
    // These four text views are stored for the activity to fill and get no listener.
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvZhanNum = Utils.findRequiredViewAsType(source, R.id.tv_zhan_num, "field 'tvZhanNum'", TextView.class);
    target.tvHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'tvHistoryNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'backClick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appeal, "method 'appealClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appealClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'collectClick'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'historyClick'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhan, "method 'praiceClick'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_setting, "method 'settingClick'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_auth, "method 'authenticationClick'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authenticationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_friend, "method 'inviteFriend'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    // target is cleared before anything else. A repeated call therefore hits this check and throws
    // instead of calling setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonIcon = null;
    target.tvPersonName = null;
    target.tvCollectNum = null;
    target.tvZhanNum = null;
    target.tvHistoryNum = null;

    // Clearing each listener drops the anonymous listener objects, which hold the activity, so the
    // views stop referencing it.
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
