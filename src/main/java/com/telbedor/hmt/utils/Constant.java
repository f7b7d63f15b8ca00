package com.telbedor.hmt.utils;

/**
 * 常量
 */
public class Constant {

    /** 开发环境开关(Urls 据此选择接口地址) */
    public static final boolean DEV = false;

    /** 微信 AppID */
    public static final String WEIXIN_APPID = "wx_app_id";

    /** QQ AppID */
    public static final String QQ_APPID = "qq_app_id";

    /** 微博 AppKey */
    public static final String WEIBO_APPKEY = "weibo_app_key";

    /** 微博授权回调页 */
    public static final String REDIRECT_URL = "http://api.portal.example:8093/weibo/callback";

    /** 微博授权范围 */
    public static final String SWB_SCOPE = "all";

    /** 分享时使用的应用图标 */
    public static final String LOGO_URL = "http://api.portal.example:8093/static/logo.png";

    /**
     * 短信验证码类型
     */
    public static class SendCodeType {
        /** 重置密码 */
        public static final int RESETPWD = 1;
        /** 身份认证 */
        public static final int AUTHENTICATION = 2;
        /** 验证原手机号 */
        public static final int VERIFY_MOBILE = 3;
        /** 绑定新手机号 */
        public static final int CHANGE_MOBILE = 4;
        /** 咨询 */
        public static final int CONSULT = 5;
    }
}
