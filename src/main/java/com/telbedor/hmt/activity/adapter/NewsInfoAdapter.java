/*
 * Shows each news item's title and content as text and loads the picture named by newsPic through
 * xUtils BitmapUtils. Rows use the ViewHolder pattern, and the caller's list is held by reference.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.NewsInfo;

import java.util.ArrayList;

/**
 * 新闻资讯列表
 */
public class NewsInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewsInfo> datas;
    /**
     * One loader per adapter, made in the constructor, so its settings apply to every row.
     */
    private BitmapUtils bitmapUtils;

    public NewsInfoAdapter(Context context, ArrayList<NewsInfo> datas) {
        this.context = context;
        this.datas = datas;
        bitmapUtils = new BitmapUtils(context);
        // Rows whose picture fails to load show nopic instead.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nopic);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public NewsInfo getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.news_info_item, parent, false);
            // A holder is made only together with a new row and kept in its tag.
            holder = new ViewHolder();
            holder.pic = convertView.findViewById(R.id.news_pic);
            holder.title = convertView.findViewById(R.id.news_title);
            holder.content = convertView.findViewById(R.id.news_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsInfo info = datas.get(position);
        holder.title.setText(info.getNewsTitle());
        holder.content.setText(info.getNewsContent());
        // Called on every bind, recycled rows included, so each row requests the picture of its
        // current item.
        bitmapUtils.display(holder.pic, info.getNewsPic());
        return convertView;
    }

    /**
     * Static holder for the three views of one row.
     */
    static class ViewHolder {
        ImageView pic;
        TextView title, content;
    }
}
