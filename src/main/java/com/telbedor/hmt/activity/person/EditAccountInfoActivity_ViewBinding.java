/*
 * Connects EditAccountInfoActivity's annotated fields and click methods to views in its layout,
 * and undoes that connection in unbind. The constructor looks up six views into the activity's
 * fields. It also attaches debouncing click listeners to four views, each calling the matching
 * activity method, and keeps those four views so unbind can detach the listeners again. unbind may
 * run only once per binding.
 */
package com.telbedor.hmt.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class EditAccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here marks the binding as
   * already released.
   */
  private EditAccountInfoActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View view2131296338;

  private View view2131296673;

  private View view2131296674;

  private View view2131296675;

  @UiThread
  public EditAccountInfoActivity_ViewBinding(EditAccountInfoActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAccountInfoActivity_ViewBinding(final EditAccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_info, "method 'clickUpdate'");
    view2131296338 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled.
    // This keeps a quick double tap from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_avatar, "method 'chooseAvatar'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_mobile, "method 'mobileClick'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_pwd, "method 'pwdClick'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountInfoActivity target = this.target;
    // A second unbind throws instead of clearing already-released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickname = null;
    target.male = null;
    target.female = null;
    target.rgSex = null;
    target.imgAvatar = null;
    target.tvMobile = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // activity reachable.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
