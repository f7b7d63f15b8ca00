/*
 * Shows the user's QR code page in a WebView and, once the page details arrive, offers to share
 * it. initViews configures the WebView. initData requests the page details and, only on a non-null
 * reply, loads its URL and adds the share button.
 */
package com.telbedor.hmt.activity.person;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseShareActivity;
import com.telbedor.hmt.net.Http;
import com.telbedor.hmt.net.ResponseTransformer;
import com.telbedor.hmt.net.SchedulerProvider;
import com.telbedor.hmt.utils.Util;

public class QrCodeActivity extends BaseShareActivity {

  @BindView(R.id.web_view)
  WebView webView;

  @Override
  protected void initViews() {
    this.setTitle("我的二维码");
    WebSettings settings = webView.getSettings();
    // JavaScript is on, and the page is scaled to fit the screen width, with pinch zoom but no
    // on-screen zoom buttons.
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
  }

  @Override
  protected void initData() {
    Http.create(context).getRequest()
            .getMyQuCode()
            .compose(ResponseTransformer.handleResult(context))
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(resp -> {
              if (resp != null) {
                webView.loadUrl(resp.getUrl());
                setNavRightText("分享");
                // Sharing uses the title, share URL and content from the same reply.
                setNavRightTextClick(v -> startShare(resp.getTitle(), resp.getShareUrl(), resp.getContent()));

              }
            }, throwable -> Util.showErrorMessage(context, throwable));
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_qr_code;
  }
}
