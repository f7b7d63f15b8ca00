// Stand-in for mcxtzhang SuspensionIndexBar indexlib (not served): a vertical strip of index letters; touching one scrolls the list to that letter's first item.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * setmSourceDatas fills each item's pinyin (via pinyin4j) and index tag ("A".."Z", else "#") and sorts the
 * list in place by tag, then pinyin, so an adapter sharing the list shows it in index order.
 */
public class IndexBar extends View {

    private static final List<String> ALL = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private List<String> indexes = ALL;
    private boolean needRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        // The AttributeSet goes only to View, so colour, text size and press background are fixed
        // here, whereas the library's IndexBar reads its own attributes, such as the index text
        // size and press background, from XML.
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the touched letter while the finger is down (hidden otherwise). */
    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** true: show only the letters the data has; false: always A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        mSourceDatas = datas;
        if (datas != null) {
            fillPinyin(datas);
            sort(datas);
        }
        updateIndexes();
        requestLayout();
        return this;
    }

    private static void fillPinyin(List<? extends BaseIndexPinyinBean> datas) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) continue;
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            StringBuilder pinyin = new StringBuilder();
            for (char ch : target.toCharArray()) {
                String[] readings = null;
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                }
                pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(ch).toUpperCase());
            }
            bean.setBaseIndexPinyin(pinyin.toString());
            String first = pinyin.length() > 0 ? pinyin.substring(0, 1) : "";
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
        }
    }

    private static <T extends BaseIndexPinyinBean> void sort(List<T> datas) {
        Collections.sort(datas, (a, b) -> {
            String ta = String.valueOf(a.getBaseIndexTag()), tb = String.valueOf(b.getBaseIndexTag());
            if (!ta.equals(tb)) {
                if (ta.equals("#")) return 1;
                if (tb.equals("#")) return -1;
                return ta.compareTo(tb);
            }
            return String.valueOf(a.getBaseIndexPinyin()).compareTo(String.valueOf(b.getBaseIndexPinyin()));
        });
    }

    private void updateIndexes() {
        if (!needRealIndex || mSourceDatas == null) {
            indexes = ALL;
            return;
        }
        List<String> real = new ArrayList<>();
        for (BaseIndexPinyinBean bean : mSourceDatas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !real.contains(tag)) real.add(tag);
        }
        indexes = real;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        int height = (int) (indexes.size() * 18 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) return;
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        paint.setTextSize(Math.min(12 * getResources().getDisplayMetrics().density, cell * 0.9f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float baseline = getPaddingTop() + cell * i + (cell - fm.bottom - fm.top) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (indexes.isEmpty()) return true;
                setBackgroundColor(Color.parseColor("#33000000"));
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                int i = (int) ((event.getY() - getPaddingTop()) / cell);
                String letter = indexes.get(Math.max(0, Math.min(indexes.size() - 1, i)));
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setText(letter);
                    mPressedShowTextView.setVisibility(VISIBLE);
                }
                scrollToLetter(letter);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Puts the first item filed under letter at the top of the list. */
    private void scrollToLetter(String letter) {
        if (mSourceDatas == null || mLayoutManager == null) return;
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
