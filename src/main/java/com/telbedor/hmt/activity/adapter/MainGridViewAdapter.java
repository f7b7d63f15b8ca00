/*
 * Feeds a grid of MianModel entries, drawing each cell as the entry's name with an icon chosen
 * purely by position from a fixed table. setData swaps in the caller's own list, and addData
 * appends to whichever list is currently held.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.MianModel;

import java.util.ArrayList;
import java.util.List;

/**
 * APP主界面数据适配器
 */
public class MainGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<MianModel> data;

    public MainGridViewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * When a different list arrives, the old one is cleared first. The adapter then keeps a
     * reference to the new list itself, not a copy, so later addData calls append into the
     * caller's list.
     */
    public void setData(List<MianModel> data) {
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<MianModel> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MianModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            // Rows are recycled through a tagged holder, so a reused convertView skips the inflate
            // and the lookups.
            view = LayoutInflater.from(context).inflate(R.layout.mian_gridview_item, null);
            holder.imageView_main = view.findViewById(R.id.imageView_main);
            holder.textview_main = view.findViewById(R.id.textview_main);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.textview_main.setText(data.get(position).getName());
        // The icon depends only on position, not on the model, so icons repeat every third cell:
        // positions 0, 3, 6 and 9 all get icon1.
        holder.imageView_main.setImageResource(icon[position]);
        return view;
    }

    static class ViewHolder {
        public ImageView imageView_main;
        public TextView textview_main;
    }

    /**
     * Twelve entries cycle through three icons. Because getView indexes this array directly by
     * position, the list must hold twelve items or fewer.
     */
    private int[] icon = {
            R.mipmap.icon1, R.mipmap.icon3, R.mipmap.icon4,
            R.mipmap.icon1, R.mipmap.icon3, R.mipmap.icon4,
            R.mipmap.icon1, R.mipmap.icon3, R.mipmap.icon4,
            R.mipmap.icon1, R.mipmap.icon3, R.mipmap.icon4
    };
}
