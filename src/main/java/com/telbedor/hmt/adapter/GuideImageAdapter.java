/*
 * Feeds a ViewPager of full-size image pages in one of two modes. With no URL list it shows the
 * three bundled drawables; with a URL list it loads each URL through Glide. In both modes only the
 * last page reacts to a tap, which opens MainActivity and finishes the hosting activity. imageList
 * picks the mode in every method, so it must not switch between null and non-null while the pager
 * is in use.
 */
package com.telbedor.hmt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideImageAdapter extends PagerAdapter implements View.OnClickListener {
    Context context;

    /**
     * Used only when imageList is null, and its length is then the page count.
     */
    int[] images = {R.drawable.guid_1, R.drawable.guid_2, R.drawable.guid_3};
    List<String> imageList;
    private List<ImageView> imageViews = new ArrayList<ImageView>();

    public GuideImageAdapter(Context context) {
        this.context = context;
    }

    public GuideImageAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        if (imageList != null) {
            return imageList.size();
        }
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setClickable(true);
        if (imageList == null) {
            view.setImageResource(images[position]);
            // For example, with three drawables only position 2 gets the listener.
            if (position == images.length - 1) {
                view.setOnClickListener(this);
            }
        } else {
            GlideApp.with(context).load(imageList.get(position)).fitCenter().into(view);
            if (position == imageList.size() - 1) {
                view.setOnClickListener(this);
            }
            // Pages are made and dropped in any order, so imageViews holds the live pages and
            // destroyItem works on the page it is given.
            imageViews.add(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (imageList == null) {
            container.removeView((View) object);
        } else {
            ((ImageView) object).setImageBitmap(null);
            ((ImageView) object).setImageDrawable(null);
            container.removeView((View) object);
            imageViews.remove(object);
        }
    }

    @Override
    public void onClick(View v) {
        ((Activity) context).startActivity(new Intent(context, MainActivity.class));
        ((Activity) context).finish();
    }
}
