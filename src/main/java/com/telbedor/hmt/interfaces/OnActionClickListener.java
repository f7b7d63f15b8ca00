/*
 * Callbacks a list row fires for praise, delete, comment-delete and comment taps, mostly
 * identified by row position.
 */
package com.telbedor.hmt.interfaces;

import com.telbedor.hmt.bean.resp.CommunityCommentConfig;

public interface OnActionClickListener {
    //点赞按钮的点击回调
     void onPraiseClick(int pos);

     void  onDelClick(int pos);
    void onDelCommentClick(int pos, int commentPos);
    //评论按钮的点击回调
    void onCommentClick(CommunityCommentConfig config);
}
