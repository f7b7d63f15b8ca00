// Stand-in for XPopup (not served): a popup's view, shown in its own dialog window, at a view or in the middle.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout inflated into the popup before onCreate(); 0 when the popup builds its views in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Once, before the popup is first shown; its views exist by then. */
    protected void onCreate() {
    }

    /** Each time the popup has been shown. */
    protected void onShow() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(true);
        }
        place(dialog.getWindow());
        dialog.show();
        onShow();
        return this;
    }

    private void place(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (popupInfo.hasShadowBg) {
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        View at = popupInfo.atView;
        if (at == null) {
            lp.gravity = Gravity.CENTER;
        } else {
            int[] loc = new int[2];
            at.getLocationInWindow(loc);
            int x = loc[0];
            if (popupInfo.isCenterHorizontal) {
                measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                x += (at.getWidth() - getMeasuredWidth()) / 2;
            }
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = Math.max(0, x);
            lp.y = loc[1] + at.getHeight(); // PopupPosition.Bottom
        }
        window.setAttributes(lp);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
