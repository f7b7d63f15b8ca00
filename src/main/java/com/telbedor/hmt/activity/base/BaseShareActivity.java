/*
 * Adds social sharing to BaseActivity: startShare shows a share dialog and, according to the item
 * picked, sends the title, subtitle and URL to QQ, Qzone, Weibo or WeChat through their SDKs.
 * Results come back by two paths: Weibo through onNewIntent into wbShareCallback, and QQ and Qzone
 * through onActivityResult into qqListener. Each listener reacts only to success, with a toast.
 * The Tencent and WeChat API objects are static fields on App and must be non-null before a share
 * is started.
 */
package com.telbedor.hmt.activity.base;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.telbedor.hmt.App;
import com.telbedor.hmt.R;
import com.telbedor.hmt.bean.resp.ShareInfo;
import com.telbedor.hmt.utils.BitmapUtil;
import com.telbedor.hmt.utils.Constant;
import com.telbedor.hmt.views.ShareDialog;
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public abstract class BaseShareActivity extends BaseActivity {
    public WbShareHandler wbShareHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate returns, so initViews and initData run before the handler
        // exists and cannot share to Weibo.
        wbShareHandler = new WbShareHandler(this);
        wbShareHandler.registerApp();
    }

    public void startShare(String title, String shareUrl, String subTitle) {
        ShareDialog dialog = new ShareDialog(this) {
            @Override
            protected void onShareItemClick(ShareInfo info) {
                // Branches on the label of the item tapped; a label matching no case does nothing.
                switch (info.getName()) {
                    case "空间":
                        Bundle params1 = new Bundle();
                        params1.putString("title", title);
                        params1.putString("summary", subTitle);
                        params1.putString("targetUrl", shareUrl);
                        // The Qzone call takes its images as a list, here holding just the logo
                        // URL, while the QQ branch below passes a single URL string.
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(Constant.LOGO_URL);
                        params1.putStringArrayList("imageUrl", imgs);
                        params1.putString("appName", BaseShareActivity.this.getResources().getString(R.string.app_name));
                        params1.putInt("req_type", 1);
                        App.mTencent.shareToQzone(BaseShareActivity.this, params1, qqListener);
                        break;
                    case "QQ":
                        Bundle params = new Bundle();
                        params.putString("title", title);
                        params.putString("summary", subTitle);
                        params.putString("targetUrl", shareUrl);
                        params.putString("imageUrl", Constant.LOGO_URL);
                        params.putString("appName", BaseShareActivity.this.getResources().getString(R.string.app_name));
                        params.putInt("req_type", 1);
                        App.mTencent.shareToQQ(BaseShareActivity.this, params, qqListener);
                        break;
                    case "微博":
                        TextObject textObject = new TextObject();
                        // Weibo gets plain text only: title, subtitle and link on three lines.
                        textObject.text = title + "\n" + subTitle + "\n" + shareUrl;
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        weiboMessage.textObject = textObject;
                        wbShareHandler.shareMessage(weiboMessage, false);
                        break;
                    case "微信":
                    // Both WeChat labels build the same webpage message and differ only in the
                    // scene set below.
                    case "朋友圈":
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = subTitle;
                        // The thumbnail is the app icon, decoded from resources and converted to
                        // bytes.
                        msg.thumbData = BitmapUtil.Bitmap2Bytes(BitmapFactory.decodeResource(BaseShareActivity.this.getResources(), R.drawable.app_icon));
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
                        if (info.getName().equals("微信")) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else if (info.getName().equals("朋友圈")) {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        req.transaction = "wechat";
                        // The returned flag is only logged; nothing is shown to the user for
                        // WeChat shares here.
                        boolean sent = App.mWxApi.sendReq(req);
                        Logger.e("微信调用返回" + sent);
                        break;
                }
            }
        };
        dialog.showDialog();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //接收到分享以后一定要调用这个方法来接收分享
        wbShareHandler.doResultIntent(intent, wbShareCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the Tencent SDK, which dispatches QQ and Qzone outcomes
        // to qqListener; the check below also calls handleResultData for the listed codes.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        // QQ SDK request code and share result codes
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, qqListener);
            }
        }
    }

    /**
     * Shared by the QQ and Qzone branches; errors and cancellations are ignored without feedback.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showToast("QQ分享成功");
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Receives Weibo results from onNewIntent; only success is reported to the user.
     */
    private WbShareCallback wbShareCallback = new WbShareCallback() {

        @Override
        public void onWbShareSuccess() {
            showToast("微博分享成功");
        }

        @Override
        public void onWbShareCancel() {
        }

        @Override
        public void onWbShareFail() {
        }
    };
}
