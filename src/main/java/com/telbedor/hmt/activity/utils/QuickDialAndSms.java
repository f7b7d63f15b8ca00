/*
 * Builds, but does not start, the intents for dialing or texting a number; callers pass them to
 * startActivity.
 */
package com.telbedor.hmt.activity.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 拨号与发短信的意图
 */
public class QuickDialAndSms {

    /** 打开拨号界面，已填好号码 */
    public Intent quickDial(String number) {
        // ACTION_DIAL only prefills the dialer, so no call permission is needed.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    /** 打开发短信界面，已填好收信人 */
    public Intent quickSms(String number) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
    }
}
