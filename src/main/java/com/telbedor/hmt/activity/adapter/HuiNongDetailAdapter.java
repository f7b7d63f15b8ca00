/*
 * Lists attachments by their original file name only, one huinong_detail_item row each, reusing
 * rows the list recycles. The caller's list is held by reference, so changes to it need
 * notifyDataSetChanged.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.PDFfile;

import java.util.ArrayList;

/**
 * 惠农项目详情的附件列表适配器（显示调用者的列表）
 */
public class HuiNongDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PDFfile> data;

    public HuiNongDetailAdapter(Context context, ArrayList<PDFfile> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PDFfile getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.huinong_detail_item, parent, false);
        }
        // No holder is used, so file_name is looked up on every bind, recycled rows included.
        TextView name = convertView.findViewById(R.id.file_name);
        // path is not displayed; callers read it through getItem.
        name.setText(data.get(position).getOrgFileName());
        return convertView;
    }
}
