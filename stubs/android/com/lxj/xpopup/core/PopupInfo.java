// Stand-in for XPopup (not served): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** The view an attached popup opens at; null opens it in the middle of the screen. */
    public View atView;
    /** Dims the screen behind the popup. */
    public boolean hasShadowBg = true;
    public PopupPosition popupPosition = PopupPosition.Bottom;
    /** Centres an attached popup under its view instead of aligning their left edges. */
    public boolean isCenterHorizontal;
}
