/*
 * Activity that builds a JavaScript-enabled WebView in code, hosts it in ll_web_parent, loads the
 * intent's url in initData and tears the view down in onDestroy. initViews must run before
 * initData, which uses the webView that initViews creates.
 */
package com.telbedor.hmt.activity.other;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telbedor.hmt.R;
import com.telbedor.hmt.activity.base.BaseActivity;

/**
 * Shows the web page named by the "url" extra in a WebView placed in ll_web_parent. The title
 * follows the loaded page's title; back first goes back in the page's history.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.ll_web_parent)
    LinearLayout ll_web_parent;

    private WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        // The title stays blank until onPageFinished copies the page title into nav_title.
        setTitle("");
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport combined with overview mode lays pages out at their declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ((TextView) findViewById(R.id.nav_title)).setText(view.getTitle());
            }
        });
        ll_web_parent.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; otherwise the activity handles it and
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView was added in code, so it is detached from its parent before being destroyed.
        ll_web_parent.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
