/*
 * Fills the rows of a BaseQuickAdapter list of ArticlePolicy entries, with every row using the
 * article_policy_top_item layout. For each row, convert writes getTypeName and getTypeNameAliasEn
 * into tv_name and tv_name_en and loads getIcon's value into iv_icon with Glide through the
 * adapter's mContext.
 */
package com.telbedor.hmt.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.ArticlePolicy;

import java.util.List;

public class ArticlePolicyAdapter extends BaseQuickAdapter<ArticlePolicy, BaseViewHolder> {

    public ArticlePolicyAdapter(int layoutResId, @Nullable List<ArticlePolicy> data) {
        super(R.layout.article_policy_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlePolicy item) {
        helper.setText(R.id.tv_name, item.getTypeName());
        helper.setText(R.id.tv_name_en, item.getTypeNameAliasEn());
        GlideApp.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
