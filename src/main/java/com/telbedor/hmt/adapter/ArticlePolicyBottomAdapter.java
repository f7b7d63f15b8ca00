/*
 * RecyclerView adapter for article sections. Each row shows a section's type name, a "more" link
 * that opens ArticleTopicActivity for that section, and a nested RecyclerView filled with the
 * section's articles through ArticleAdapter. The adapter reads and appends to the list handed to
 * its constructor, and the inner ViewHolder reads that list and the context directly. addList
 * grows the list and redraws every row.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.article.ArticleTopicActivity;
import com.telbedor.hmt.bean.resp.ArticlePolicy;
import com.telbedor.hmt.utils.Util;

import java.util.List;

public class ArticlePolicyBottomAdapter extends RecyclerView.Adapter<ArticlePolicyBottomAdapter.ArticlePolicyBottomViewHolder> {


    private List<ArticlePolicy> articlePolicies;
    private Context context;

    public ArticlePolicyBottomAdapter(List<ArticlePolicy> articlePolicies, Context context) {
        this.articlePolicies = articlePolicies;
        this.context = context;
    }

    @Override
    public ArticlePolicyBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The item is inflated without a parent; RecyclerView attaches it itself when the holder
        // is used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_policy_bottom_item, null, false);

        return new ArticlePolicyBottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticlePolicyBottomViewHolder holder, int position) {

        holder.setView(position);

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the constructor's list, so that list must not be null.
        return articlePolicies.size();
    }


    /**
     * Appends to the same list object the caller passed in, so the caller's list grows too. A full
     * notifyDataSetChanged then rebinds every row, not just the new ones.
     */
    public void addList(List<ArticlePolicy> articlePolicyList) {

        articlePolicies.addAll(articlePolicyList);

        notifyDataSetChanged();
    }


    class ArticlePolicyBottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ArticlePolicyBottomViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }




        public void setView(int position) {
            // The row's data is read by position from the adapter's list on every bind, so a
            // reused holder always shows its current section.
            ArticlePolicy articlePolicy  = articlePolicies.get(position);
            title.setText(articlePolicy.getTypeName());
            // The listener captures this section's id and type name, and rebinding replaces it, so
            // a recycled row never opens the old section.
            more.setOnClickListener(v -> {

                Intent intent=new Intent();
                intent.putExtra("articleId",articlePolicy.getId());
                intent.putExtra("name",articlePolicy.getTypeName());
                intent.setClass(context, ArticleTopicActivity.class);
                context.startActivity(intent);

            });
            // With a null article list the inner view is emptied, so a reused holder does not keep
            // another section's articles.
            if (articlePolicy.getList() != null) {
              // A fresh ArticleAdapter is built on each bind, wrapping the section's own article
              // list.
              ArticleAdapter articleAdapter = new ArticleAdapter(context,articlePolicy.getList());

                Util.setRecyclerViewAdater(context,articleAdapter,recyclerView);
            } else {
                recyclerView.setAdapter(null);
            }

        }
    }
}
