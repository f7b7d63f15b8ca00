/*
 * Vertical letter index that divides its height into equal rows, one per character of LETTERS.
 * onTouchEvent maps the finger's y position to a row and notifies the listener and the hint view
 * only when the row changes. touchedRow is shared with onDraw, which highlights that row.
 */
package com.telbedor.hmt.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的A-Z快速导航栏：按住或滑过一个字母时回调该字母，并在提示框中显示它
 */
public class SideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView hintView;
    /** The row under the finger, -1 when not touched. */
    private int touchedRow = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** 显示当前字母的提示框 */
    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) LETTERS.length();
        // Text fills 70% of a row, and placing the baseline at 0.8 of the row keeps the glyph
        // inside it.
        paint.setTextSize(rowHeight * 0.7f);
        for (int row = 0; row < LETTERS.length(); row++) {
            paint.setColor(row == touchedRow ? 0xFF3399FF : 0xFF666666);
            canvas.drawText(LETTERS, row, row + 1, getWidth() / 2f, rowHeight * (row + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedRow = -1;
            if (hintView != null) {
                hintView.setVisibility(INVISIBLE);
            }
        } else {
            // Example: a height of 540 gives 20 px rows, and y 105 maps to 105*27/540 = 5, the
            // letter F. Clamping keeps drags above or below the view on A or #.
            int row = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() * LETTERS.length() / getHeight())));
            if (row != touchedRow) {
                touchedRow = row;
                String letter = LETTERS.substring(row, row + 1);
                if (listener != null) {
                    listener.onTouchingLetterChanged(letter);
                }
                if (hintView != null) {
                    hintView.setText(letter);
                    hintView.setVisibility(VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true claims the gesture, so MOVE and UP events keep arriving.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
