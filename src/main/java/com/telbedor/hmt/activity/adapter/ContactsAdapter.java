/*
 * Uses an expandable list as a flat list: each peasant is a group with no children, so only group
 * rows are drawn. A row shows a letter header when it is the first index whose sortLetters starts
 * with the same upper-cased char. updateList swaps in the list to read, and that list should
 * already be ordered so equal letters sit next to each other; otherwise a later run of that letter
 * gets no header.
 */
package com.telbedor.hmt.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.model.Peasant;

import java.util.ArrayList;
import java.util.List;

/**
 * 农户通讯录适配器：每个农户是一组（没有子项），按首字母分段，每段第一个农户上方显示字母
 */
public class ContactsAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Empty until updateList is called, so the list shows no rows before the first call.
     */
    private List<Peasant> list = new ArrayList<>();

    public ContactsAdapter(Context context) {
        this.context = context;
    }

    /** 显示新的（已排序的）列表 */
    public void updateList(List<Peasant> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** 首字母为section的第一个农户的位置，没有则为-1 */
    public int getPositionForSection(int section) {
        // Linear scan that getGroupView runs for each row it draws. Example: with letters a, A, b,
        // section 65 gives 0, 66 gives 2 and 67 gives -1.
        for (int i = 0; i < list.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    private int getSectionForPosition(int position) {
        // Returns the upper-cased first char as an int, so "b" gives 66; a null or empty
        // sortLetters throws here.
        return list.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero for every group, so expanding a group adds no rows.
        return 0;
    }

    @Override
    public Peasant getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, parent, false);
        }
        TextView catalog = convertView.findViewById(R.id.catalog);
        TextView name = convertView.findViewById(R.id.contacts_name);
        TextView phone = convertView.findViewById(R.id.contacts_phone);
        Peasant peasant = list.get(groupPosition);
        // 本段第一个农户显示首字母
        if (groupPosition == getPositionForSection(getSectionForPosition(groupPosition))) {
            catalog.setVisibility(View.VISIBLE);
            // Shows the whole sortLetters string as stored, while grouping uses only its
            // upper-cased first char.
            catalog.setText(peasant.getSortLetters());
        } else {
            // Hidden explicitly because the recycled row may have carried a header.
            catalog.setVisibility(View.GONE);
        }
        name.setText(peasant.getHouseHolderName());
        phone.setText(peasant.getPhoneNumber());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
