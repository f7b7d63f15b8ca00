/*
 * Adapter for the images chosen for a consultation. Its list mixes real picks with a placeholder
 * entry whose path equals ConsultSubmitFragment.CHOOSE, and each bind picks the cell style by that
 * path. Removals are only reported by position through OnRemoveImgListener; the owner is expected
 * to change the list and then call setData or a notify method itself.
 */
package com.telbedor.hmt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.fragments.consult.ConsultSubmitFragment;

import java.util.List;

/**
 * 已选图片的九宫格: 每张图片带删除按钮; 路径为 ConsultSubmitFragment.CHOOSE 的一项是"添加"格,
 * 点击后重新打开图片选择, 结果以 IMAGE_CODE 回到 context 所在的 Activity.
 */
public class ConsultImageAdapter extends RecyclerView.Adapter<ConsultImageAdapter.ViewHolder> {

    private Context context;
    /**
     * Public, and replaced wholesale by setData, which refreshes every cell; a null list shows
     * nothing.
     */
    public List<LocalMedia> localMediaList;
    private OnRemoveImgListener onRemoveImgListener;

    public ConsultImageAdapter(Context context, List<LocalMedia> localMediaList) {
        this.context = context;
        this.localMediaList = localMediaList;
    }

    public void setOnRemoveImgListener(OnRemoveImgListener onRemoveImgListener) {
        this.onRemoveImgListener = onRemoveImgListener;
    }

    public void setData(List<LocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocalMedia localMedia = localMediaList.get(position);
        if (ConsultSubmitFragment.CHOOSE.equals(localMedia.getPath())) {
            // The remove button is hidden here, so a listener left on it by an earlier bind cannot
            // fire.
            holder.ivRemove.setVisibility(View.GONE);
            holder.ivImage.setImageResource(android.R.drawable.ic_input_add);
            // The cast requires context to be an Activity. The picker allows up to 9 images,
            // allows the camera and compresses the result, which returns to that Activity's
            // onActivityResult with IMAGE_CODE.
            holder.ivImage.setOnClickListener(v -> PictureSelector.create((Activity) context)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .compress(true)
                    .forResult(ConsultSubmitFragment.IMAGE_CODE));
        } else {
            holder.ivRemove.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(localMedia.getPath()).into(holder.ivImage);
            // Holders are recycled, so a holder that once showed the add cell would otherwise
            // still open the gallery.
            holder.ivImage.setOnClickListener(null);
            holder.ivRemove.setOnClickListener(v -> {
                if (onRemoveImgListener != null) {
                    // The position is read at click time, and the adapter itself does not remove
                    // the item.
                    onRemoveImgListener.remove(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return localMediaList == null ? 0 : localMediaList.size();
    }

    public interface OnRemoveImgListener {
        void remove(int i);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivRemove;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            ivRemove = view.findViewById(R.id.iv_remove);
        }
    }
}
