/*
 * Renders each Roster as a block of "label: value" lines, built at bind time from two
 * comma-separated strings whose parts match by index. Two specific labels get masked values, so
 * only the ends of the number show. As in the other adapters, the list is filled by appending or
 * replacing, and each change triggers a redraw.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.Roster;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人登陆账号展示
 */
public class RosterAdapter extends BaseAdapter {
    private Context context;
    private List<Roster> data;
    private String flag;

    public RosterAdapter(Context context,String flag) {
        this.context = context;
        this.flag=flag;
        data = new ArrayList<>();
    }

    public void addData(List<Roster> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and then copies; the argument must be non-null.
     */
    public void updateData(List<Roster> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every bind, so the dynamically added lines start from an empty
        // container. Reusing convertView would stack these lines on top of those from an earlier
        // row.
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.roster_list_item, null);
        holder.linearLayout_detail = view.findViewById(R.id.ll_roster_list_item);
        String key = data.get(position).getKey();//key 属性
        String values = data.get(position).getValue();//key 属性对应的values
        // String.split drops trailing empty parts, so "a,b," yields two entries. The loop runs
        // over the values and indexes keyArray with the same i, so the key string must split into
        // at least as many parts as the value string.
        String[] keyArray = key.split(",");
        String[] valuesArray = values.split(",");
            for (int i = 0; i < valuesArray.length; i++) {
                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.HORIZONTAL);//控制他的横向排列
                TextView keyView = new TextView(context);
                TextView valueView = new TextView(context);
                keyView.setTextSize(17);
                valueView.setTextSize(17);
                valueView.setPadding(0, 5, 0, 5);
                keyView.setTextColor(context.getResources().getColor(R.color.black));
                ll.addView(keyView);
                ll.addView(valueView);
                holder.linearLayout_detail.addView(ll);
                // Values longer than 10 characters show their first 6 and last 4 characters around
                // 11 asterisks: an 18-character value becomes 6 + 11 + 4 = 21 characters. A value
                // of 10 or fewer characters shows the placeholder text instead.
                if (keyArray[i].equals("身份证号")) {
                    if (valuesArray[i].length() > 10) {
                        String head = valuesArray[i].substring(0, 6);
                        String tail = valuesArray[i].substring(valuesArray[i].length() - 4, valuesArray[i].length());
                        valueView.setText(head + "***********" + tail);//截取身份证号并进行显示
                    } else {
                        valueView.setText("暂无");
                    }
                }else if (keyArray[i].equals("一卡通号码")) {
                    // For this label the cut-off is 8 characters, keeping the first 4 and last 4
                    // around 12 asterisks: a 16-character value displays as 4 + 12 + 4 = 20
                    // characters.
                    if (valuesArray[i].length() > 8) {
                        String head = valuesArray[i].substring(0, 4);
                        String tail = valuesArray[i].substring(valuesArray[i].length() - 4, valuesArray[i].length());
                        valueView.setText(head + "************" + tail);//截取一卡通号码并进行显示
                    } else {
                        valueView.setText("暂无");

                    }
                } else {
                    valueView.setText(valuesArray[i]);
                }
                // The label text can be set after both views are added, because a TextView's text
                // may change after addView.
                keyView.setText(keyArray[i] + ":");
            }
        return view;
    }

    static class ViewHolder {
        public TextView name;
        public TextView projectName;
        public TextView startDate;
        public TextView address;
        /**
         * The only holder field that getView fills; it receives one horizontal line per value.
         */
        LinearLayout linearLayout_detail;
    }
}
