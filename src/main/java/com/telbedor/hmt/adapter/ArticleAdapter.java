/*
 * Feeds a RecyclerView list of articles, choosing a row layout from each item's channel and style
 * and opening a channel-specific screen on tap. getItemViewType packs channel and style into one
 * int. onCreateViewHolder unpacks it to inflate a banner row or an article row, and
 * onBindViewHolder fills the row and attaches the click handler. mEditMode is shared by holders
 * and click handlers and switches rows between navigating on tap and showing a selection icon that
 * reports taps to OnItemClickListener. Every incoming list passes through resetList, and each tap
 * that starts a screen also saves the item to a stored history on a background thread.
 */
package com.telbedor.hmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbedor.hmt.GlideApp;
import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.article.ArticleActivity;
import com.telbedor.hmt.activity.article.ArticleImgActivity;
import com.telbedor.hmt.activity.article.ArticleTopicActivity;
import com.telbedor.hmt.activity.article.OpenArticleActivity;
import com.telbedor.hmt.activity.subsidy.BenefitListActivity;
import com.telbedor.hmt.bean.resp.ArticleBanner;
import com.telbedor.hmt.bean.resp.ArticleItem;
import com.telbedor.hmt.holder.ArticleBannerHolderView;
import com.telbedor.hmt.utils.DateUtil;
import com.telbedor.hmt.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ArticleAdapter extends RecyclerView.Adapter {
    /**
     * Multiplier that separates channel from style in a view type; decoding only works while every
     * style stays below 100.
     */
    private final int baseIndex = 100;

    private static final int ONLY_TITLE = 0;

    /**
     * Edit-mode value for normal browsing; it shares the value 0 with ONLY_TITLE, but the two are
     * compared in unrelated places.
     */
    private static final int MYLIVE_MODE_CHECK = 0;

    private static final int ONE_IMAGE = 1;

    private static final int TWO_IMAGE = 2;

    private static final int BIG_IMAGE = 11;

    // 新闻
    public static final int NEWS = 1;

    // 图集
    public static final int IMAGE = 2;

    // 专题
    public static final int ARTICLE_LIST = 4;

    // 补贴
    public static final int SUBSIDY = 6;

    // 预约新闻
    public static final int OPEN_NEWS = 7;

    //banner
    public static final int BANNER = 9;

    private Context context;

    /**
     * The adapter's own list, built by resetList; getList hands out this same instance, so a
     * caller's edits to it change what the adapter shows.
     */
    protected List<ArticleItem> articleItems;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Any value other than MYLIVE_MODE_CHECK shows the selection icon on each row and sends taps
     * to mOnItemClickListener instead of opening a screen.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    /**
     * When true, each row's comment count is followed by getTotalAuthCommentNum in parentheses.
     */
    private boolean stipCommentList = false;

    private int oaType = 0;

    public interface OnItemClickListener {
        /**
         * Receives the tapped position and the adapter's whole list while edit mode is active.
         */
        void onItemClickListener(int i, List<ArticleItem> items);
    }

    public ArticleAdapter(Context context, List<ArticleItem> articleItems) {
        // The argument is replaced by a fresh list, so later changes to the caller's list are not
        // seen; a null list fails inside resetList.
        articleItems = resetList(articleItems);
        this.context = context;
        this.articleItems = articleItems;
    }

    public ArticleAdapter(Context context, List<ArticleItem> articleItems, int type) {
        articleItems = resetList(articleItems);
        this.context = context;
        this.articleItems = articleItems;
        this.oaType = type;
    }

    public ArticleAdapter(Context context, List<ArticleItem> articleItems, boolean stipCommentList) {
        articleItems = resetList(articleItems);
        this.context = context;
        this.articleItems = articleItems;
        this.stipCommentList = stipCommentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType: a view type of 111 gives index 1 (NEWS) and currentStyle 11
        // (BIG_IMAGE), which selects authority_layout_big_img.
        int index = viewType / baseIndex;
        int currentStyle = viewType % baseIndex;
        View view;
        switch (index) {
            case BANNER:
                // A banner row needs no style, so it returns before the style-keyed
                // ArticleViewHolder is built.
                View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_banner, null, false);
                return new BannerViewHolder(bannerView);
            case NEWS:
            // OPEN_NEWS rows share the NEWS layouts, and an unknown style falls back to the
            // title-only layout.
            case OPEN_NEWS:
                switch (currentStyle) {
                    case ONLY_TITLE:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_one, null, false);
                        break;
                    case ONE_IMAGE:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_two, null, false);
                        break;
                    case TWO_IMAGE:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_three, null, false);
                        break;
                    case BIG_IMAGE:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_big_img, null, false);
                        break;
                    default:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_one, null, false);
                }
                break;
            case ARTICLE_LIST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_topic, null, false);
                break;
            case SUBSIDY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_one, null, false);
                break;
            case IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_image, null, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.authority_layout_one, null, false);
        }
        // currentStyle is kept on the holder because covertView chooses which image views to fill
        // from it for NEWS items.
        return new ArticleViewHolder(view, currentStyle);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each position binds one ArticleItem; for a banner row only its getArticleBanners list is
        // used.
        ArticleItem articleItem = articleItems.get(position);

        if (holder instanceof ArticleViewHolder) {
            ((ArticleViewHolder) holder).covertView(articleItem, position);
            // The listener is replaced on every bind, so a reused row drops its previous item's
            // handler; mEditMode is read when the row is tapped, not when it is bound.
            holder.itemView.setOnClickListener(view -> {
                if (mEditMode == MYLIVE_MODE_CHECK) {
                    Intent intent = new Intent();
                    intent.putExtra("articleId", articleItem.getId());
                    // Routes by the current channel, so an item that resetList moved to
                    // ARTICLE_LIST opens the topic screen whatever channel it arrived with.
                    switch (articleItem.getChannel()) {
                        case NEWS:
                            intent.setClass(context, ArticleActivity.class);
                            break;
                        case OPEN_NEWS:
                            intent.setClass(context, OpenArticleActivity.class);
                            break;
                        case ARTICLE_LIST:
                            intent.putExtra("name", "专题");
                            intent.setClass(context, ArticleTopicActivity.class);
                            break;
                        case SUBSIDY:
                            intent.setClass(context, BenefitListActivity.class);
                            break;
                        case IMAGE:
                            intent.setClass(context, ArticleImgActivity.class);
                            break;
                        default:
                            // An unrecognised channel shows a notice and returns, so no screen
                            // starts and no history is saved.
                            Toast.makeText(context, "类型不支持,请升级版本", Toast.LENGTH_SHORT).show();
                            return;
                    }
                    context.startActivity(intent);
                    // History is written only after a screen has been started, and on a separate
                    // thread.
                    saveHistory(articleItem);
                } else {
                    // Without a listener, taps in edit mode do nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(position, articleItems);
                    }
                }
            });
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).covertView(articleItem.getArticleBanners(), position);
        }
    }

    /**
     * Reads the stored history as JSON, adds articleItem to it as a TreeSet and writes the whole
     * set back; an empty or absent string starts a new one-item set. Each call gets a fresh
     * thread, so the preference read, parse and write stay off the caller's thread.
     */
    private void saveHistory(final ArticleItem articleItem) {
        new Thread(() -> {
            // Any failure while reading, parsing, adding or saving lands in the catch below, which
            // deletes the whole stored history, not just the bad part.
            try {
                String historyRaw = SharedPreferencesUtil.getStringData(context,
                        SharedPreferencesUtil.Key.ARTICLE_HISTORY);
                TreeSet<ArticleItem> historySet = new TreeSet<>();
                if (TextUtils.isEmpty(historyRaw)) {
                    historySet.add(articleItem);
                } else {
                    // A TreeSet keeps one element per equal ordering, so whether an already stored
                    // article is added again depends on how ArticleItem instances compare.
                    historySet = new Gson().fromJson(historyRaw,
                            new TypeToken<TreeSet<ArticleItem>>() {
                            }.getType());
                    historySet.add(articleItem);
                }
                SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.ARTICLE_HISTORY,
                        new Gson().toJson(historySet));
            } catch (Exception e) {
                // 脏数据
                SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.ARTICLE_HISTORY);
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return articleItems.size();
    }

    /**
     * Redraws every row because each bound row and its click handler depend on mEditMode.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Encodes channel times 100 plus style; channel 2 (IMAGE) with style 1 gives 201, which
        // onCreateViewHolder splits back into 2 and 1.
        return articleItems.get(position).getChannel() * baseIndex + articleItems.get(position).getStyle();
    }

    /**
     * Holder for every non-banner row; type holds the style part of the view type.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_list_zhan)
        protected TextView tvZhan;

        @BindView(R.id.tv_list_collect)
        protected TextView tvCollect;

        @BindView(R.id.tv_source)
        protected TextView tv_source;

        @BindView(R.id.tv_comment_num)
        protected TextView tv_comment_num;

        @BindView(R.id.tv_article_tile)
        protected TextView tv_article_tile;

        @BindView(R.id.check_box)
        protected ImageView mCheckBox;

        int type;

        public ArticleViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.type = type;
        }

        public void covertView(ArticleItem articleItem, int pos) {
            // Both branches set the icon explicitly because holders are reused across positions
            // and modes.
            if (mEditMode == MYLIVE_MODE_CHECK) {
                mCheckBox.setVisibility(View.GONE);
            } else {
                mCheckBox.setVisibility(View.VISIBLE);
                // 设置选中或未选中的图片
                if (articleItem.isSelect()) {
                    mCheckBox.setImageResource(R.drawable.btn_choose_hi);
                } else {
                    mCheckBox.setImageResource(R.drawable.btn_choose_ni);
                }
            }
            tv_article_tile.setText(articleItem.getTitle());
            tv_source.setText(articleItem.getSource());
            // With stipCommentList, 12 total comments and 3 from getTotalAuthCommentNum show as
            // 12(3); otherwise the row shows just 12.
            if (stipCommentList) {
                tv_comment_num.setText(articleItem.getTotalCommentNum() + "(" + articleItem.getTotalAuthCommentNum() + ")");
            } else {
                tv_comment_num.setText(articleItem.getTotalCommentNum() + "");
            }
            tvCollect.setText(articleItem.getTotalCollectNum() + "");
            tvZhan.setText(articleItem.getTotalPraiseNum() + "");
            // Image loading depends on channel and, for NEWS, also on the holder's style, because
            // each style's layout has different image view ids.
            switch (articleItem.getChannel()) {
                case NEWS:
                    switch (type) {
                        case BIG_IMAGE:
                            // Each cover load is guarded by the list's size, so missing covers
                            // leave the image view unloaded instead of throwing.
                            if (articleItem.getCoverImgList() != null && articleItem.getCoverImgList().size() > 0) {
                                // Glide center-crops and then rounds corners with a 30-pixel
                                // radius; the query suffix on the URL differs by layout, and the
                                // big-image and IMAGE cases use the same one.
                                GlideApp.with(context).load(articleItem.getCoverImgList().get(0)+"?imageView2/2/h/540/w/1080").
                                        transforms(new CenterCrop(), new RoundedCorners(30)).
                                        into((ImageView) itemView.findViewById(R.id.img_article));
                            }
                            break;
                        case ONE_IMAGE:
                            if (articleItem.getCoverImgList() != null && articleItem.getCoverImgList().size() > 0) {
                                GlideApp.with(context).load(articleItem.getCoverImgList().get(0)+"?imageView2/2/h/270/w/480").
                                        transforms(new CenterCrop(), new RoundedCorners(30)).
                                        into((ImageView) itemView.findViewById(R.id.img_article));
                            }
                            break;
                        case TWO_IMAGE:
                            if (articleItem.getCoverImgList() != null && articleItem.getCoverImgList().size() > 0) {
                                GlideApp.with(context).load(articleItem.getCoverImgList().get(0)+"?imageView2/2/q/30").
                                        transforms(new CenterCrop(), new RoundedCorners(30)).
                                        into((ImageView) itemView.findViewById(R.id.img_article_one));
                            }
                            // Up to three covers fill three views in order; a list of two fills
                            // img_article_one and img_article_two only.
                            if (articleItem.getCoverImgList() != null && articleItem.getCoverImgList().size() > 1) {
                                GlideApp.with(context).load(articleItem.getCoverImgList().get(1)+"?imageView2/2/q/30").
                                        transforms(new CenterCrop(), new RoundedCorners(30)).
                                        into((ImageView) itemView.findViewById(R.id.img_article_two));
                            }
                            if (articleItem.getCoverImgList() != null && articleItem.getCoverImgList().size() > 2) {
                                GlideApp.with(context).load(articleItem.getCoverImgList().get(2)+"?imageView2/2/q/30").
                                        transforms(new CenterCrop(), new RoundedCorners(30)).
                                        into((ImageView) itemView.findViewById(R.id.img_article_three));
                            }
                            break;
                    }
                    break;
                case OPEN_NEWS:
                    // OPEN_NEWS continues into the SUBSIDY case, so both hide the comment, praise
                    // and collect counts.
                    tv_comment_num.setVisibility(View.GONE);
                    tvZhan.setVisibility(View.GONE);
                    tvCollect.setVisibility(View.GONE);
                case SUBSIDY:
                    tv_comment_num.setVisibility(View.GONE);
                    tvZhan.setVisibility(View.GONE);
                    tvCollect.setVisibility(View.GONE);
                    break;
                case IMAGE:
                    if (articleItem.getCoverImgList() != null && articleItem.getCoverImgList().size() > 0) {
                        GlideApp.with(context).load(articleItem.getCoverImgList().get(0)+"?imageView2/2/h/540/w/1080").
                                transforms(new CenterCrop(), new RoundedCorners(30)).
                                into((ImageView) itemView.findViewById(R.id.img_article));
                    }
                    break;
                case ARTICLE_LIST:
                    if (articleItem.getCoverImgList() != null && articleItem.getCoverImgList().size() > 0) {
                        // Topic covers are loaded without the crop and rounded corners used
                        // elsewhere.
                        GlideApp.with(context).
                                load(articleItem.getCoverImgList().get(0)+"?imageView2/2/q/30").
                                into((ImageView) itemView.findViewById(R.id.img_article));
                    }
                    // An addDate of 0 leaves the source text in place; any other value replaces it
                    // with the string from DateUtil.stampToDate.
                    if (articleItem.getAddDate() != 0) {
                        tv_source.setText(DateUtil.stampToDate(articleItem.getAddDate(), "yyy-MM-dd"));
                    }
                    break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * New items pass through resetList and are appended after the current ones before a full
     * redraw.
     */
    public void addList(List<ArticleItem> articleItems) {
        articleItems = resetList(articleItems);
        this.articleItems.addAll(articleItems);
        notifyDataSetChanged();
    }

    public List<ArticleItem> getList() {
        return this.articleItems;
    }

    /**
     * Copies items into a new ArrayList in the same order and sets the channel to ARTICLE_LIST on
     * each item whose getSubList is 1. The ArticleItem objects themselves are changed, not copied,
     * and items must not be null.
     */
    public List<ArticleItem> resetList(List<ArticleItem> items) {
        List<ArticleItem> articleItemList = new ArrayList<>();
        for (ArticleItem item : items) {
            if (item.getSubList() == 1) {
                item.setChannel(ARTICLE_LIST);
            }
            articleItemList.add(item);
        }
        return articleItemList;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.convenientBanner)
        protected ConvenientBanner convenientBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Gives the banner list to ConvenientBanner with a page factory that builds an
         * ArticleBannerHolderView per page, adds right-aligned indicator icons and starts
         * automatic paging with a 5000 ms interval.
         */
        public void covertView(List<ArticleBanner> lists, int pos) {
            //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
            convenientBanner.setPages(
                    () -> new ArticleBannerHolderView(context), lists)
                    //设置指示器图标
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .startTurning(5000);
        }
    }
}
