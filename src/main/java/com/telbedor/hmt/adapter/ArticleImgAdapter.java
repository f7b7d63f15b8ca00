/*
 * Pages through an article's images with a PagerAdapter that shows one full-width ImageView per
 * image. instantiateItem builds each position's view once, starts its Glide load and keeps it in
 * cacheView. destroyItem only detaches the view from the container, so revisiting a position
 * re-adds the same loaded view without a new request. Taps on any image go to the
 * OnImageClickListener.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.bean.resp.ArticleDetail;

import java.util.List;

public class ArticleImgAdapter extends PagerAdapter {

    private Context context;

    private List<ArticleDetail.ArticleImgItem> articleImgItemList;

    private OnImageClickListener imageClickListener;

    /**
     * Views by position, kept for the adapter's lifetime; the initial capacity is the image count
     * given at construction.
     */
    private SparseArray<ImageView> cacheView;

    private ViewGroup containerTemp;

    public ArticleImgAdapter(List<ArticleDetail.ArticleImgItem> articleImgItemList, Context context) {
        this.articleImgItemList = articleImgItemList;
        this.context = context;
        cacheView = new SparseArray<>(articleImgItemList.size());
    }

    @Override
    public int getCount() {
        return articleImgItemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //缓存机制
        if (containerTemp == null) {
            containerTemp = container;
        }
        ImageView imageView = cacheView.get(position);
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GlideApp.with(context).load(articleImgItemList.get(position).getImgUrl()+"?imageView2/2/q/50").into(imageView);
            // The listener field is read at tap time, so setImageClickListener must have been
            // called before any image is tapped.
            imageView.setOnClickListener(v -> {
                imageClickListener.imageClick();
            });
            cacheView.put(position, imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnImageClickListener {
        void imageClick();
    }

    public void setImageClickListener(OnImageClickListener listener) {
        imageClickListener = listener;
    }
}
