// Stand-in for XPopup (not served): a popup card in the middle of the screen holding getImplLayoutId()'s layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(10 * getResources().getDisplayMetrics().density);
        setBackground(card);
        setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.8f));
    }
}
