// Stand-in for the Weibo SDK 4.x API (not served in this form; a sign-in/share service is not rebuilt): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
