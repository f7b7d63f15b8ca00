package com.telbedor.hmt.bean.resp;

/**
 * A praise (点赞) of a community post by one user.
 */
public class CommunityFavort {

    private String userId;

    private String userName;

    public CommunityFavort(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
