package com.telbedor.hmt.bean.resp;

import java.util.List;

/**
 * Detail of an article, gallery or notice. contentUrl is the page shown in the WebView; imgVoList
 * holds the pictures of a gallery; fileList the attachments. commentType 1 means commenting is
 * off. collect, praise and canDel are the current user's state.
 */
public class ArticleDetail {

    private String title;

    private String subTitle;

    private String source;

    private String shareUrl;

    private String contentUrl;

    private long addDate;

    /**
     * 0: 正常, 1: 禁止评论
     */
    private int commentType;

    private long totalCommentNum;

    private long totalPraiseNum;

    /**
     * 是否已收藏
     */
    private boolean collect;

    /**
     * 是否已点赞
     */
    private boolean praise;

    /**
     * 是否可删除
     */
    private boolean canDel;

    /**
     * 图集图片
     */
    private List<ArticleImgItem> imgVoList;

    /**
     * 附件
     */
    private List<FileInfo> fileList;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSource() {
        return source;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getAddDate() {
        return addDate;
    }

    public int getCommentType() {
        return commentType;
    }

    public long getTotalCommentNum() {
        return totalCommentNum;
    }

    public void setTotalCommentNum(long totalCommentNum) {
        this.totalCommentNum = totalCommentNum;
    }

    public long getTotalPraiseNum() {
        return totalPraiseNum;
    }

    public void setTotalPraiseNum(long totalPraiseNum) {
        this.totalPraiseNum = totalPraiseNum;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public List<ArticleImgItem> getImgVoList() {
        return imgVoList;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    /**
     * One picture of a gallery with its caption.
     */
    public static class ArticleImgItem {

        private String imgUrl;

        private String msg;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMsg() {
            return msg;
        }
    }
}
