/*
 * Adapter over image URLs whose cells are loaded by Glide. The click listener set in each bind
 * hands the full list and the tapped cell's measured size to ImagePagerActivity.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.other.ImagePagerActivity;

import java.util.List;

/**
 * 咨询详情的图片九宫格, 点击图片从该张开始查看大图.
 */
public class ConsultDetailImageAdapter extends RecyclerView.Adapter<ConsultDetailImageAdapter.ViewHolder> {

    private Context context;
    private List<String> imgUrlList;

    public ConsultDetailImageAdapter(Context context, List<String> imgUrlList) {
        this.context = context;
        this.imgUrlList = imgUrlList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_detail_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The same context starts ImagePagerActivity, whose launch adds no new-task flag, so an
        // Activity context is expected.
        GlideApp.with(context).load(imgUrlList.get(position)).into(holder.ivImage);
        // getAdapterPosition is read at click time rather than captured, so it stays correct after
        // the list shifts; the size is the cell's measured size in pixels.
        holder.ivImage.setOnClickListener(v -> ImagePagerActivity.startImagePagerActivity(context, imgUrlList,
                holder.getAdapterPosition(), new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight())));
    }

    @Override
    public int getItemCount() {
        return imgUrlList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
        }
    }
}
