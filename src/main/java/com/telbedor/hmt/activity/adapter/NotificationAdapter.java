/*
 * Shows each notice's title and time as given, and its content converted from HTML to one line of
 * plain text. Rows use the ViewHolder pattern, and the caller's list is held by reference.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.NotificationVo;

import java.util.ArrayList;

/**
 * 惠农通知列表
 */
public class NotificationAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NotificationVo> datas;

    public NotificationAdapter(Context context, ArrayList<NotificationVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public NotificationVo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated once per new row; its three TextViews are then cached in the holder tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.notification_title);
            holder.time = convertView.findViewById(R.id.notification_time);
            holder.content = convertView.findViewById(R.id.notification_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NotificationVo n = datas.get(position);
        holder.title.setText(n.getTitle());
        holder.time.setText(n.getTime());
        // fromHtml drops the markup, trim removes whitespace at the ends and replaceAll turns each
        // whitespace run, newlines included, into one space; for example "<p>A</p><p>B C</p>"
        // becomes "A B C". This conversion runs again on every bind.
        holder.content.setText(Html.fromHtml(n.getContent()).toString().trim().replaceAll("\\s+", " "));
        return convertView;
    }

    static class ViewHolder {
        TextView title, time, content;
    }
}
