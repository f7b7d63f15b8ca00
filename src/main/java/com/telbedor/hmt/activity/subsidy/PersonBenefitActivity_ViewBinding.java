/*
 * Binds the person benefit screen's RecyclerView after the base benefit binding has bound its own
 * views. On unbind it clears that field before handing off to the base class, and a second unbind
 * throws.
 */
package com.telbedor.hmt.activity.subsidy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telbedor.hmt.R;

public class PersonBenefitActivity_ViewBinding extends BaseBenefitActivity_ViewBinding {

    private PersonBenefitActivity target;

    @UiThread
    public PersonBenefitActivity_ViewBinding(PersonBenefitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonBenefitActivity_ViewBinding(PersonBenefitActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws at bind time if the layout lacks a RecyclerView with this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonBenefitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
