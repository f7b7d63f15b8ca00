/*
 * Works around adjustResize not shrinking the page when the status bar is transparent, and shows
 * or hides the soft keyboard for a view. assistActivity attaches a global layout listener to the
 * first child of the activity's content frame. On each layout pass, resizeIfNeeded compares the
 * bottom of the visible window frame with the root view height. It then sets the child's height
 * either to that visible bottom or back to MATCH_PARENT.
 */
package com.telbedor.hmt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * 软键盘: 显示/隐藏, 以及透明状态栏下键盘遮挡输入框的处理
 */
public class SoftHideKeyBoardUtil {

    /**
     * The view whose height is changed: the activity's own layout root inside
     * android.R.id.content.
     */
    private final View contentChild;
    /**
     * Bottom of the visible frame from the last layout pass that changed it; it starts at 0, so
     * the first pass applies a height unless the visible bottom is 0.
     */
    private int lastUsableHeight;

    /**
     * 状态栏透明(全屏布局)时 adjustResize 不起作用: 监听可见区域的变化, 键盘弹出时把页面内容的高度缩到可见区域
     */
    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        // The reference is not stored; the listener registered in the constructor is what keeps
        // the instance reachable.
        new SoftHideKeyBoardUtil(content.getChildAt(0));
    }

    private SoftHideKeyBoardUtil(View contentChild) {
        this.contentChild = contentChild;
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeIfNeeded);
    }

    private void resizeIfNeeded() {
        Rect visible = new Rect();
        contentChild.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        // Layout passes where the visible bottom has not changed return here, so the requestLayout
        // below does not set the same height again on every pass.
        if (usableHeight == lastUsableHeight) {
            return;
        }
        lastUsableHeight = usableHeight;
        int fullHeight = contentChild.getRootView().getHeight();
        ViewGroup.LayoutParams params = contentChild.getLayoutParams();
        // The keyboard counts as shown when the hidden part is more than a quarter of the root
        // height. With root 1920 and visible bottom 1100, 820 > 480, so the content gets height
        // 1100. With bottom 1850 the difference is 70, so MATCH_PARENT is restored.
        if (fullHeight - usableHeight > fullHeight / 4) {
            // 键盘弹出
            params.height = usableHeight;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Changing params.height alone does not re-measure the view; requestLayout makes the new
        // height take effect.
        contentChild.requestLayout();
    }

    /**
     * 弹出键盘
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The view must be focusable and focused for the input method to attach to it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // 页面刚创建时 view 还未挂到窗口上, 稍后再弹
        view.postDelayed(() -> imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT), 200);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Uses the view's window token with no flags; any view attached to the same window serves.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
