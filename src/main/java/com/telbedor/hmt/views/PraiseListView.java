/*
 * Shows the names of people who liked a post as one string after a 赞 prefix. Each name is covered
 * by its own ClickableSpan, which reports that liker's index. LinkMovementMethod is set after the
 * text so that taps on the spans reach onClick. The spans keep the view's current text colour and
 * drop the underline, so the names look like plain text.
 */
package com.telbedor.hmt.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telbedor.hmt.bean.resp.CommunityFavort;

import java.util.List;

/**
 * The names of those who liked a post, in one line ("赞: 甲, 乙"); each name is tappable.
 */
public class PraiseListView extends TextView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<CommunityFavort> datas) {
        SpannableStringBuilder builder = new SpannableStringBuilder("赞: ");
        // A null or empty list leaves only the prefix.
        for (int i = 0; datas != null && i < datas.size(); i++) {
            final int position = i;
            // The span starts after the prefix and any earlier separators: [A, B] gives "赞: A, B",
            // with spans over A and B only.
            int start = builder.length();
            String name = datas.get(i).getUserName();
            builder.append(name == null ? "" : name);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The colour is read when the text is drawn, so a later setTextColor also
                    // recolours the names.
                    ds.setColor(getCurrentTextColor());
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The separator goes only between names, never after the last one.
            if (i < datas.size() - 1) {
                builder.append(", ");
            }
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
