/*
 * Supplies FieldInfoResp entries to a spinner, showing each entry's field name in a spinner_item
 * row. Item ids are simply the positions.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.FieldInfoResp;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private List<FieldInfoResp> fieldInfoRespList;
    private Context context;

    public SpinnerAdapter(List<FieldInfoResp> fieldInfoRespList, Context context) {
        this.fieldInfoRespList = fieldInfoRespList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getItem and getView from ever being called on
        // it.
        if(fieldInfoRespList != null){
            return fieldInfoRespList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return fieldInfoRespList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default drop-down view also comes from getView, so the closed spinner and
        // its open list share this row layout.
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
        if(view != null){
            TextView textView = view.findViewById(R.id.hgus_spinner_text);
            textView.setText(fieldInfoRespList.get(position).getFieldName());
        }
        return view;
    }
}
