/*
 * Displays purchase-price records (place, time and content) in a ListView backed by an in-memory
 * list. The list is either appended to or replaced wholesale, and each change triggers a redraw.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.PriceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 农产品收购价
 */
public class PriceListAdapter extends BaseAdapter {

    private Context context;
    private List<PriceModel> data;

    public PriceListAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Skips null input; otherwise it appends the rows and redraws.
     */
    public void addList(List<PriceModel> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and then copies. A null argument would reach addAll, so callers pass an empty list to
     * empty the view.
     */
    public void updateList(List<PriceModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PriceModel getItem(int position) {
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
            // Passing parent with attachToRoot false lets the row's root layout parameters be
            // resolved against the list without adding the row to it. The ListView attaches the
            // row itself.
            view = LayoutInflater.from(context).inflate(R.layout.price_listview_item, parent, false);
            holder = new ViewHolder();
            holder.collectionPlace = view.findViewById(R.id.collectionPlace);
            holder.collectionTime = view.findViewById(R.id.collectionTime);
            holder.collectionContent = view.findViewById(R.id.collectionContent);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so only the three texts are
            // rebound.
            holder = (ViewHolder) view.getTag();
        }
        holder.collectionPlace.setText(data.get(position).getCollectionPlace());
        holder.collectionTime.setText(data.get(position).getCollectionTime());
        holder.collectionContent.setText(data.get(position).getCollectionContent());
        return view;
    }

    static class ViewHolder {
        TextView collectionPlace, collectionTime, collectionContent;
    }
}
