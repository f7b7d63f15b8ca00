/*
 * Wires AccountCountFragment's eight view fields to the views with matching ids inside a root
 * view, and clears them again on unbind. The constructor looks up and casts each id. unbind drops
 * the target reference before nulling every field, so a second unbind throws IllegalStateException
 * instead of running twice.
 */
package com.telbedor.hmt.fragments.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class AccountCountFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null marks the bindings as already
   * cleared.
   */
  private AccountCountFragment target;

  @UiThread
  public AccountCountFragment_ViewBinding(AccountCountFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception
    // naming the field, so the layout must hold all eight ids.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvSubsidyMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_money_tip, "field 'tvSubsidyMoneyTip'", TextView.class);
    target.tvSubsidyMoney = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_money, "field 'tvSubsidyMoney'", TextView.class);
    target.tvSubsidyNumTip = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_num_tip, "field 'tvSubsidyNumTip'", TextView.class);
    target.tvSubsidyNum = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_num, "field 'tvSubsidyNum'", TextView.class);
    target.tvHnCardId = Utils.findRequiredViewAsType(source, R.id.tv_hn_card_id, "field 'tvHnCardId'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to views of a layout it no
    // longer shows.
    target.tvUserName = null;
    target.ivQrCode = null;
    target.tvSubsidyMoneyTip = null;
    target.tvSubsidyMoney = null;
    target.tvSubsidyNumTip = null;
    target.tvSubsidyNum = null;
    target.tvHnCardId = null;
    target.tvYear = null;
  }
}
