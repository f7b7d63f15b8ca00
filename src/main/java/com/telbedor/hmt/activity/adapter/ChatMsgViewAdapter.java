/*
 * Renders each complaint into a reused chat_msg_item row, always with send time, sender name and
 * content, plus a reply block when reply text exists. The list is held by reference, not copied,
 * so the caller edits it and then calls notifyDataSetChanged to refresh the view.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.ChatMsgEntity;

import java.util.List;

/**
 * 投诉记录适配器：每条投诉显示为农户一侧的消息，有回复时其下显示回复一侧的消息（显示调用者的列表）
 */
public class ChatMsgViewAdapter extends BaseAdapter {
    private Context context;
    private List<ChatMsgEntity> data;

    public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ChatMsgEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no row is recycled; attachToRoot false lets the list add the row
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_msg_item, parent, false);
        }
        ChatMsgEntity entity = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_sendtime)).setText(entity.getSendTime());
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(entity.getSendName());
        ((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(entity.getAvduceContent());
        View replyLayout = convertView.findViewById(R.id.ll_reply);
        // 刚发送的投诉和尚未回复的投诉没有回复
        if (TextUtils.isEmpty(entity.getReply())) {
            // Hiding must be explicit because a recycled row may still show a previous item's
            // reply.
            replyLayout.setVisibility(View.GONE);
        } else {
            // Showing is explicit too, since the recycled row may have been hidden;
            // TextUtils.isEmpty treats both null and empty replies as no reply.
            replyLayout.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_replytime)).setText(entity.getReplyTime());
            ((TextView) convertView.findViewById(R.id.tv_replyname)).setText(entity.getReplyName());
            ((TextView) convertView.findViewById(R.id.tv_reply)).setText(entity.getReply());
        }
        return convertView;
    }
}
