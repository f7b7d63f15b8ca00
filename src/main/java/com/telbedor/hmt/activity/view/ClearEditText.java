/*
 * EditText that draws a clear icon as its right compound drawable while it holds text.
 * onTextChanged toggles the icon, and onTouchEvent treats a finger lift within the icon's width of
 * the right edge as a clear.
 */
package com.telbedor.hmt.activity.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 通讯录的搜索输入框: 有文字时右侧显示清除按钮, 点它清空输入
 */
public class ClearEditText extends EditText {

    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws using the drawable's existing bounds.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        showClear(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClear(text.length() > 0);
    }

    private void showClear(boolean show) {
        // onTextChanged also runs while the EditText itself is being built, before clear is set
        if (clear != null) {
            setCompoundDrawables(null, null, show ? clear : null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with width 600, right padding 20 and an icon 48 wide, a lift at x 532 or more
        // clears the text. Slot 2 is the right drawable, which is set only while text exists.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
