/*
 * Grid adapter that shows the paramName of each item in a personal_gride_item cell. It owns its
 * list: setData copies the given items in and refreshes the grid.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.Personal;

import java.util.ArrayList;
import java.util.List;

/**
 * 惠农项目大类网格适配器
 */
public class PersonalGrideAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never replaced, only refilled, so the count is 0 until setData is called.
     */
    private List<Personal> data = new ArrayList<>();

    public PersonalGrideAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Personal> data) {
        // Clear followed by addAll copies the items, so later edits to the caller's list do not
        // reach the grid; a null argument throws from addAll after the old data has already been
        // cleared.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Personal getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_gride_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.gride_item_name);
        name.setText(data.get(position).getParamName());
        return convertView;
    }
}
