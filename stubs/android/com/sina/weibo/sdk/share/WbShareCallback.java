// Stand-in for the Weibo SDK 4.x API (not served in this form; a sign-in/share service is not rebuilt): the outcome of a share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
