/*
 * Sets up app-wide services once per process. A static initializer installs default header and
 * footer factories for every pull-to-refresh layout. onCreate then stores the application context
 * and starts logging, the HTTP utility library, push, social login and analytics, in that order.
 * The static sContext, mWxApi, mTencent and mAuthInfo fields stay null until onCreate has run, so
 * code reading them must run after the Application is created.
 */
package com.telbedor.hmt;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.telbedor.hmt.utils.Constant;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;

import org.xutils.x;

public class App  extends MultiDexApplication {

    public static Context sContext;
    //微信的api
    public static IWXAPI mWxApi;
    //QQ的api
    public static Tencent mTencent;
    //微博的api
    public static AuthInfo mAuthInfo;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs when the class loads, before onCreate, so every refresh layout built afterwards
            // uses these header and footer factories.
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getContext() returns a value for everything that runs after it.
        sContext = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        x.Ext.init(this);
        jpush();
        share();
        talking();
    }

    /**
     * 第三方分享登录
     */
    public void share() {
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APPID, false);
        // The API is registered under the same app id it was created with.
        mWxApi.registerApp(Constant.WEIXIN_APPID);
        mTencent = Tencent.createInstance(Constant.QQ_APPID, this.getApplicationContext());
        mAuthInfo = new AuthInfo(this, Constant.WEIBO_APPKEY, Constant.REDIRECT_URL, Constant.SWB_SCOPE);
        WbSdk.install(this, mAuthInfo);
    }

    /**
     * 初始化TalkingData统计
     */
    public void talking(){
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * 初始化极光推送
     */
    public void jpush() {
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
    }

    /**
     * Returns null if called before onCreate has stored the context.
     */
    public static Context getContext() {
        return sContext;
    }

}
