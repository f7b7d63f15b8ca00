/*
 * Shows a fixed list of five share targets in a grid inside a dialog at the bottom of the screen;
 * subclasses decide what a pick does. The constructor fills shareInfos. showDialog inflates
 * dialog_share, binds ShareAdapter to the grid and shows a new Dialog on each call. A tap closes
 * the dialog and passes the tapped ShareInfo to onShareItemClick. ShareAdapter reads shareInfos by
 * position, so grid positions match list indexes.
 */
package com.telbedor.hmt.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.ShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板: 底部弹出的分享目标网格, 点击一项后关闭并交给 onShareItemClick 处理.
 * 各项的名称即 BaseShareActivity 中分发用的名称.
 */
public abstract class ShareDialog {

    private final Activity activity;
    private final List<ShareInfo> shareInfos = new ArrayList<>();
    /**
     * Set by showDialog; the grid and cancel handlers read this field when tapped.
     */
    private Dialog dialog;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        // The order here is the grid order, and the names are what subclasses dispatch on.
        shareInfos.add(new ShareInfo("微信", R.drawable.share_wechat));
        shareInfos.add(new ShareInfo("朋友圈", R.drawable.share_moments));
        shareInfos.add(new ShareInfo("QQ", R.drawable.share_qq));
        shareInfos.add(new ShareInfo("空间", R.drawable.share_qzone));
        shareInfos.add(new ShareInfo("微博", R.drawable.share_weibo));
    }

    protected abstract void onShareItemClick(ShareInfo info);

    public void showDialog() {
        dialog = new Dialog(activity);
        // requestWindowFeature must be called before setContentView, or it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
        GridView gridView = view.findViewById(R.id.gv_share);
        gridView.setAdapter(new ShareAdapter());
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            // The dialog closes before the subclass handles the pick.
            dialog.dismiss();
            onShareItemClick(shareInfos.get(position));
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with full width and WRAP_CONTENT height docks the panel to the bottom
            // edge, sized to fit the grid.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shareInfos.size();
        }

        @Override
        public ShareInfo getItem(int position) {
            return shareInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the grid passes one and inflates item_share only when it
            // does not.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_share, parent, false);
            }
            ShareInfo info = getItem(position);
            ((ImageView) convertView.findViewById(R.id.iv_share_icon)).setImageResource(info.getIcon());
            ((TextView) convertView.findViewById(R.id.tv_share_name)).setText(info.getName());
            return convertView;
        }
    }
}
