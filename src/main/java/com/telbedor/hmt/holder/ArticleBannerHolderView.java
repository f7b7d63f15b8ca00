/*
 * Binds one banner item into a carousel page, showing its image and an optional caption, and opens
 * a detail screen chosen by the item's channel when the image is tapped. createView must run
 * before UpdateUI, because UpdateUI writes into the two views that createView stores in fields.
 */
package com.telbedor.hmt.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.article.ArticleActivity;
import com.telbedor.hmt.activity.article.ArticleImgActivity;
import com.telbedor.hmt.activity.article.ArticleTopicActivity;
import com.telbedor.hmt.bean.resp.ArticleBanner;

public class ArticleBannerHolderView implements Holder<ArticleBanner> {

    private ImageView imageView;
    private TextView name;
    Context context;

    public ArticleBannerHolderView(Context context) {
        this.context = context;
    }


    @Override
    public View createView(Context context) {
        // No parent is given, so the inflated view comes back unattached and is placed by whoever
        // calls createView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_article_banner, null, false);
        imageView = contentView.findViewById(R.id.image);
        name = contentView.findViewById(R.id.name);
        return contentView;
    }

    @Override
    public void UpdateUI(Context context, int position, ArticleBanner data) {
        GlideApp.with(context).load(data.getUrl()).into(imageView);
        // When the name is empty the TextView is left untouched, so it keeps whatever text it
        // already held.
        if (!TextUtils.isEmpty(data.getName())) {
            name.setText(data.getName());
        }
        // Each update sets a new listener that captures this item's data, replacing the one from
        // any earlier bind.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("articleId", data.getId());
            // Channel 1 opens the text article screen, 2 the image article screen, and 4 the topic
            // screen with an extra name; any other value shows a toast and returns before anything
            // is started.
            if (data.getChannel() == 1) {
                intent.setClass(context, ArticleActivity.class);
            } else if (data.getChannel() == 2) {
                intent.setClass(context, ArticleImgActivity.class);
            } else if (data.getChannel() == 4) {
                intent.putExtra("name", "专题");
                intent.setClass(context, ArticleTopicActivity.class);
            } else {
                Toast.makeText(context, "类型不支持,请升级版本", Toast.LENGTH_SHORT).show();
                return;
            }
            // The context used here is the UpdateUI parameter captured by the lambda, not the
            // field set in the constructor.
            context.startActivity(intent);
        });
    }

}
