/*
 * Builds one TextView row per comment each time setDatas is called, discarding the old rows first.
 * Each row's text is a SpannableStringBuilder: the author and, for a reply, the addressee, both
 * coloured with NAME_COLOR, then a colon and the content. Click and long-click handlers capture
 * the row index when the row is built and call whatever listener fields are set at tap time.
 * Listeners may therefore be set before or after setDatas.
 */
package com.telbedor.hmt.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.hmt.bean.resp.CommunityComment;

import java.util.List;

/**
 * The comments under a community post, one row per comment ("名字: 内容", or "名字 回复 名字: 内容"
 * for a reply). Child i is the row of comment i.
 */
public class CommentListView extends LinearLayout {
    /**
     * Colour for user names only; the rest of the row uses the text colour set in getView.
     */
    private static final int NAME_COLOR = Color.parseColor("#576B95");

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<CommunityComment> datas) {
        // Old rows are removed even when the new list is null, so rows for earlier comments do not
        // remain.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // The child index equals the list index, and that is the index the listeners report
            // back.
            addView(getView(i, datas.get(i)), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView getView(final int position, CommunityComment comment) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, comment.getUserName());
        // A reply is recognised by a non-empty target name. For example, author A, target B and
        // content "hi" give "A 回复 B: hi", with A and B coloured.
        if (!TextUtils.isEmpty(comment.getToUserName())) {
            builder.append(" 回复 ");
            appendName(builder, comment.getToUserName());
        }
        builder.append(": ");
        // With null content, the row ends in ": ".
        if (comment.getContent() != null) {
            builder.append(comment.getContent());
        }
        TextView textView = new TextView(getContext());
        textView.setText(builder);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        // 2dp of vertical padding converted to pixels; at density 3 this is 6px.
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        textView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(position);
            }
            // Returning true consumes the long press, so the click handler does not also fire for
            // the same gesture.
            return true;
        });
        return textView;
    }

    private static void appendName(SpannableStringBuilder builder, String name) {
        // The span covers only the text appended in this call, from the old length to the new
        // length.
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
