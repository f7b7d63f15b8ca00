/*
 * Shows PerList records in the same row layout as GeRenListAdapter: each row has the project name,
 * start date and organisation. A tap launches SubsidyInfoDtailActivity carrying the record's ids,
 * date, name and phone, plus the flag "nongming". Data arrives by appending to, or replacing, an
 * in-memory list, and each change triggers a redraw.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.SubsidyInfoDtailActivity;
import com.telbedor.hmt.activity.model.PerList;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人模块列表适配器
 */
public class PerListAdapter extends BaseAdapter {

    private Context context;
    private List<PerList> data;
    public PerListAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Null input is skipped without a redraw; otherwise the rows are appended after the existing
     * ones.
     */
    public void addList(List<PerList> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and then copies the incoming rows, so the caller keeps ownership of its own list. The
     * argument must be non-null.
     */
    public void updateList(List<PerList> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PerList getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its views looked up on every call. convertView is never
        // read, so nothing from a recycled row carries into this one.
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.agriculture_list_item, null);
        holder.name = view.findViewById(R.id.item_name);
        holder.time = view.findViewById(R.id.item_time);
        holder.person = view.findViewById(R.id.item_person);
        holder.name.setText(data.get(position).getProjectName());
        holder.time.setText(data.get(position).getStartDate());
        holder.person.setText(data.get(position).getOrgName());
        // The listener captures the final position and reads the record only at tap time, so it
        // sees the list contents as they are then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, SubsidyInfoDtailActivity.class);
                intent.putExtra("classifyId",data.get(position).getClassifyId());
                intent.putExtra("startDate",data.get(position).getStartDate());
                intent.putExtra("projectName",data.get(position).getProjectName());
                intent.putExtra("flowsId",data.get(position).getFlowsId());
                intent.putExtra("phone",data.get(position).getPhone());
                intent.putExtra("flag","nongming");
                // Both ids are logged after the extras are set; concatenating with "" lets null
                // values print as "null".
                Log.e("classifyId", data.get(position).getClassifyId()+"");
                Log.e("flowsId", data.get(position).getFlowsId()+"");
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        public TextView name;
        public TextView time;
        public TextView person;
    }
}
