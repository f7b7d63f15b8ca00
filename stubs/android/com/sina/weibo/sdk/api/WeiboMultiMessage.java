// Stand-in for the Weibo SDK 4.x API (not served in this form; a sign-in/share service is not rebuilt): the message a share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
