/*
 * Shows contacts by real name in a RecyclerView. When a row that has a mobile number is tapped, it
 * asks for confirmation in a dialog and then opens the phone dialer with that number. The list is
 * held by reference in mDatas, read on each bind, and can be replaced through setDatas.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.ContactInfo;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    protected List<ContactInfo> mDatas;

    public ContactAdapter(Context context, List<ContactInfo> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public List<ContactInfo> getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference and returns this for chaining; the RecyclerView is not told, so the
     * caller must notify the adapter afterwards for the rows to refresh.
     */
    public ContactAdapter setDatas(List<ContactInfo> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the layout params its
        // parent type expects, while RecyclerView itself does the attaching.
        return new ContactAdapter.ViewHolder(mInflater.inflate(R.layout.layout_item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ContactInfo info = mDatas.get(position);
        holder.tvName.setText(info.getRealName());
        holder.itemView.setOnClickListener(v -> {
            // Rows whose mobile is null or empty ignore taps entirely.
            if (!TextUtils.isEmpty(info.getMobile())) {
                new MaterialDialog.Builder(mContext)
                        .content("拨打电话「" + info.getRealName() + "」\n" + info.getMobile())
                        .positiveText("拨打")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + info.getMobile()));
                            mContext.startActivity(intent);
                        })
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
