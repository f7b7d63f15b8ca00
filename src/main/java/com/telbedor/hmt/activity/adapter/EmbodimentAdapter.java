/*
 * Shows headline, director organ and create time for each item of a list the caller owns and the
 * adapter holds by reference. The ViewHolder kept in each row's tag means the three lookups happen
 * once per inflated row rather than on every bind.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.Embodiment;

import java.util.ArrayList;

/**
 * 实施方案、实施计划、实施细则列表适配器（显示调用者的列表）
 */
public class EmbodimentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Embodiment> data;

    public EmbodimentAdapter(Context context, ArrayList<Embodiment> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Embodiment getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.embodiment_item, parent, false);
            // A holder is made only together with a new row and saved as its tag for later binds.
            holder = new ViewHolder();
            holder.headline = convertView.findViewById(R.id.embodiment_headline);
            holder.directorOrgan = convertView.findViewById(R.id.embodiment_organ);
            holder.createTime = convertView.findViewById(R.id.embodiment_time);
            convertView.setTag(holder);
        } else {
            // Relies on the tag set above, so any recycled row handed in must come from this
            // adapter.
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind rewrites all three fields, so nothing from the row's previous item remains.
        Embodiment item = data.get(position);
        holder.headline.setText(item.getHeadline());
        holder.directorOrgan.setText(item.getDirectorOrgan());
        holder.createTime.setText(item.getCreateTime());
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView headline, directorOrgan, createTime;
    }
}
