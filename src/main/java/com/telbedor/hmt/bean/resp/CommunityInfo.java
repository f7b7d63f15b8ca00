/*
 * Models one community post for a list with several row layouts, where getItemType reports the
 * stored itemType through the multi-type adapter interface. Besides author and text fields it
 * keeps comment and like lists. The getters and addCommunityFavort create these lists on demand,
 * while hasComment and hasFavort read the fields without creating them. initContentSpan must run
 * after setContent, because it builds the styled text and the flag that decides whether the
 * check-all control shows.
 */
package com.telbedor.hmt.bean.resp;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telbedor.hmt.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：动态实体对象
 */
public class CommunityInfo implements MultiItemEntity {
    /**
     * Named post kinds; setItemType stores any int without checking it against these.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int VIDEO = 3;


    private String id;

    private String userId;

    private boolean myself;

    private String userName;

    private String icon;

    private String content;

    /**
     * 发布时间
     */
    private long addDate;
    /**
     * 评论列表
     */
    private List<CommunityComment> communityCommentList;
    /**
     * 点赞列表
     */
    private List<CommunityFavort> communityFavortList;

    private boolean isPraise;

    private SpannableStringBuilder contentSpan;

    private int itemType;

    /**
     * Row state for collapsed or expanded text, changed here only through setExpanded.
     */
    private boolean isExpanded;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * 是否显示查看全文按钮
     */
    private boolean isShowCheckAll;


    public boolean isShowCheckAll() {
        return isShowCheckAll;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isMyself() {
        return myself;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    /**
     * Creates and keeps an empty list on the first call when none was set, so callers can add to
     * the result; a list given to the setter is returned as that same object.
     */
    public List<CommunityComment> getCommunityCommentList() {
        if (communityCommentList == null) communityCommentList = new ArrayList<>();
        return communityCommentList;
    }

    public void setCommunityCommentList(List<CommunityComment> communityCommentList) {
        this.communityCommentList = communityCommentList;
    }

    public List<CommunityFavort> getCommunityFavortList() {
        if (communityFavortList == null) communityFavortList = new ArrayList<>();
        return communityFavortList;
    }

    /**
     * Removes only the first like whose userId equals the given id, then stops; for likes from
     * users A, B, A, removing A leaves B, A. Expects the list to exist already, through the
     * getter, the setter or addCommunityFavort, and each stored like to have a non-null userId.
     */
    public void removeCommunityFavort(String userId) {
        for (int i = 0; i < communityFavortList.size(); i++) {
            if (communityFavortList.get(i).getUserId().equals(userId)) {
                communityFavortList.remove(i);
                return;
            }
        }
    }

    /**
     * Appends without looking for an earlier like by the same user, so two adds for one user need
     * two removes.
     */
    public void addCommunityFavort(CommunityFavort favort) {
        if (communityFavortList == null) communityFavortList = new ArrayList<>();
        communityFavortList.add(favort);
    }

    public void setCommunityFavortList(List<CommunityFavort> communityFavortList) {
        this.communityFavortList = communityFavortList;
    }


    /**
     * Call after setContent: the span is built from content, and isShowCheckAll stays false until
     * this runs; DimenUtil decides it from the plain text.
     */
    public void initContentSpan() {
        contentSpan = new SpannableStringBuilder(content);
        isShowCheckAll = DimenUtil.calculateShowCheckAllText(contentSpan.toString());
    }

    public void setContent(String content) {
        this.content = content;
    }

    private List<PhotoInfo> photoInfoList;

    public List<PhotoInfo> getPhotoInfoList() {
        return photoInfoList;
    }

    public void setPhotoInfoList(List<PhotoInfo> photoInfoList) {
        this.photoInfoList = photoInfoList;
    }

    public String getContent() {
        return content;
    }

    public SpannableStringBuilder getContentSpan() {
        return contentSpan;
    }

    private String videoUrl;

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Reads the field directly, so a list that was never set counts as empty and is not created.
     */
    public boolean hasFavort() {
        return communityFavortList != null && communityFavortList.size() > 0;
    }

    public boolean hasComment() {
        return communityCommentList != null && communityCommentList.size() > 0;
    }
}
