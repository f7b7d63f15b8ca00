package com.telbedor.hmt.bean.resp;

import java.util.List;

/**
 * An article in a list. channel picks the screen that opens it (1 news, 2 gallery, 4 topic,
 * 6 subsidy, 7 notice; 9 is the banner row made on the client) and style the row layout (0 title
 * only, 1 one image, 2 three images, 11 big image). subList 1 turns the item into a topic.
 * articleBanners and select are set on the client only.
 * <p>
 * The reading history keeps items in a TreeSet: the same article is kept once, the newest article
 * first.
 */
public class ArticleItem implements Comparable<ArticleItem> {

    private String id;

    private String title;

    private String source;

    private int channel;

    private int style;

    /**
     * 1: 专题
     */
    private int subList;

    private long addDate;

    private int totalCommentNum;

    /**
     * 已审核的评论数
     */
    private int totalAuthCommentNum;

    private int totalCollectNum;

    private int totalPraiseNum;

    /**
     * 封面图片地址
     */
    private List<String> coverImgList;

    private List<ArticleBanner> articleBanners;

    /**
     * 编辑模式下是否选中
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getStyle() {
        return style;
    }

    public int getSubList() {
        return subList;
    }

    public long getAddDate() {
        return addDate;
    }

    public int getTotalCommentNum() {
        return totalCommentNum;
    }

    public int getTotalAuthCommentNum() {
        return totalAuthCommentNum;
    }

    public int getTotalCollectNum() {
        return totalCollectNum;
    }

    public int getTotalPraiseNum() {
        return totalPraiseNum;
    }

    public List<String> getCoverImgList() {
        return coverImgList;
    }

    public List<ArticleBanner> getArticleBanners() {
        return articleBanners;
    }

    public void setArticleBanners(List<ArticleBanner> articleBanners) {
        this.articleBanners = articleBanners;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Equal ids compare as equal, so a set holds an article once. Otherwise the newer addDate
     * comes first, and the id decides between items of the same date.
     */
    @Override
    public int compareTo(ArticleItem o) {
        String thisId = id == null ? "" : id;
        String otherId = o.id == null ? "" : o.id;
        if (thisId.equals(otherId)) {
            return 0;
        }
        if (addDate != o.addDate) {
            return addDate > o.addDate ? -1 : 1;
        }
        return thisId.compareTo(otherId);
    }
}
