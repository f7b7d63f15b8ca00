/*
 * Backs a list of PerList rows with an in-memory ArrayList that callers fill by appending
 * (addList) or replacing (updateList), and each change triggers a redraw. getView binds the
 * project name, start date and organisation name into a recycled row. A tap on the row opens
 * SubsidyInfoDtailActivity with that record's fields as extras, plus the flag "geren".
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
 * 个人登陆列表数据适配器
 */
public class GeRenListAdapter extends BaseAdapter {

    private Context context;
    private List<PerList> data;

    public GeRenListAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * A null list is ignored and triggers no redraw; any other list is appended after the current
     * rows.
     */
    public void addList(List<PerList> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the adapter. The
     * argument must be non-null, since it goes straight into addAll.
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

    /**
     * The id is just the position, so it identifies a record only until updateList replaces the
     * contents.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // Only a freshly inflated row looks up its three TextViews. The holder is stored as the
        // view's tag, so a recycled convertView skips findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.agriculture_list_item, null);
            holder.name = view.findViewById(R.id.item_name);
            holder.time = view.findViewById(R.id.item_time);
            holder.person = view.findViewById(R.id.item_person);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Concatenating with an empty string turns a null project name into the text "null" before
        // logging.
        Log.e("######3", data.get(position).getProjectName() + "");
        holder.name.setText(data.get(position).getProjectName());
        holder.time.setText(data.get(position).getStartDate());
        holder.person.setText(data.get(position).getOrgName());
        // A new listener is set on every bind, so a recycled row opens the record at its current
        // position rather than the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, SubsidyInfoDtailActivity.class);
                intent.putExtra("classifyId",data.get(position).getClassifyId());
                intent.putExtra("startDate",data.get(position).getStartDate());
                intent.putExtra("projectName",data.get(position).getProjectName());
                Log.e("##@#$@@@@", data.get(position).getPhone()+"");
                intent.putExtra("phone",data.get(position).getPhone());
                intent.putExtra("flowsId",data.get(position).getFlowsId());
                // This adapter sends the flag "geren"; PerListAdapter sends the same extra keys
                // with "nongming".
                intent.putExtra("flag","geren");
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
