/*
 * Holds the server endpoints as string constants. Every URL except the four app download links is
 * built by appending a path to SERVER_ADDRESS, so changing that one constant moves all of them.
 * Paths follow the pattern module, entity, then an action after "!" ending in ".do", and most
 * entities use "listAjax" as their list or submit action. All are compile-time constants, so
 * classes that use them embed the values at build time and must be recompiled after an edit.
 */
package com.telbedor.hmt.activity.utils;

/**
 * 所有的接口地址
 */
public class Contents{
	/**
	 * Base address shared by the endpoints below; it has no trailing slash because each appended
	 * path starts with one.
	 */
	public static final String SERVER_ADDRESS="http://203.0.113.10:8088/huinong-client"; //正式服务器
	public static final String CHECK_UPDATE_VERSION = SERVER_ADDRESS+"/farmer/check-version-update!listAjax.do";//版本更新接口
	public static final String HOME_CAROUSEL = SERVER_ADDRESS+"/farmer/head-picture!listAjax.do";//轮播图查询
	public static final String QUERY_NEWSINFO = SERVER_ADDRESS+"/farmer/news!listAjax.do";//查询新闻信息
	public static final String QUERY_NEWSINFO_TOP = SERVER_ADDRESS+"/farmer/news!getNewsTop.do";//查询置顶的最新资讯
	public static final String QUERY_NEWSINFO_QINQIANG = SERVER_ADDRESS+ "/farmer/entertainment-info!listAjax.do"; //查询亲子互动
	public static final String QUERY_NEWSINFO_DETAIL = SERVER_ADDRESS+"/farmer/news!getNewsDetail.do";//查询资讯详情
	public static final String QUERY_WEATHER = SERVER_ADDRESS+"/farmer/weather!listAjax.do";//天气查询
	public static final String QUERY_WEATHER_THREE = SERVER_ADDRESS+"/farmer/weather!getFutherDaysWeather.do";//未来几天天气查询
	public static final String MUSIC_VIDEO_PLAY_COUNT = SERVER_ADDRESS+"/farmer/entertainment-info!updatePlayTimes.do";//视频或则音乐播放 播放次数+1
	public static final String QUERY_PERSONAL_INFO = SERVER_ADDRESS+"/farmer/hn-member-family!queryPersonlInfo.do";//查询个人信息
	public static final String UPDATE_PERSONAL_INFO = SERVER_ADDRESS+"/farmer/hn-member-family!updatePersonalInfo.do";//未绑定手机修改个人信息
	
	/**
	 * Login, the personal info pair above and password recovery all act on the hn-member-family
	 * entity and differ only in the action after "!".
	 */
	public static final String LOGIN_USER = SERVER_ADDRESS+"/farmer/hn-member-family!listAjax.do";//手机或密码进行登录
	public static final String FIND_PASSWORD = SERVER_ADDRESS+"/farmer/hn-member-family!findPwd.do";//找回密码
	public static final String CHANGE_PASSWORD = SERVER_ADDRESS+"/farmer/hn-member-family!modifyPwd.do";//已绑定手机修改密码
	public static final String GET_VERIFICATION_CODE = SERVER_ADDRESS+"/farmer/verification-code!listAjax.do";//获取验证码
	public static final String GET_CONTANTS_LIST = SERVER_ADDRESS+"/farmer/mail-list!listAjax.do";//获取通讯录
	public static final String GET_NOTIFICATION_LIST = SERVER_ADDRESS+"/farmer/notification-ann!listAjax.do";//惠农通知
	/**
	 * GET_LIST_SMALL and GET_LIST_DETAIL share the hn-project-cate entity with the project and
	 * roster endpoints further down.
	 */
	public static final String GET_LIST_SMALL = SERVER_ADDRESS+"/farmer/hn-project-cate!getProjectList.do";//惠农项目
	public static final String GET_LIST_DETAIL = SERVER_ADDRESS+"/farmer/hn-project-cate!getListDetail.do";//惠农项目详情
	public static final String GET_APP_LOGIN = SERVER_ADDRESS+"/farmer/check-version-update!getAppLogin.do";//获取启动页面
	public static final String GET_NOTIFICATION_DETAIL = SERVER_ADDRESS+"/farmer/notification-ann!getNoticeDetailInfo.do";//惠农通知详细信息
	public static final String PANDUAN_VERIFICATION_CODE = SERVER_ADDRESS+"/farmer/verification-code!validateVcode.do";//判断验证码是否正确
	
	public static final String HUINONG_ZHENGCE = SERVER_ADDRESS+"/farmer/agricultural-policy!listAjax.do"; //惠农政策
	public static final String HUINONG_ZHENGCE_DETAIL = SERVER_ADDRESS+"/farmer/agricultural-policy!getAgriculturalPolicyDetail.do";//惠农政策详情
	public static final String PRICE_LIST = SERVER_ADDRESS+"/farmer/price-quotation!listAjax.do";//查询 惠农价格
	public static final String PRICE_DETAILS = SERVER_ADDRESS+"/farmer/price-quotation!getDetialPrice.do";//查询惠农价格 详细信息
	/**
	 * Embodiment, plan and rule form list and detail pairs; the detail actions of all three are
	 * named getEmbodimentDetail, each on its own entity path.
	 */
	public static final String EMBODIMENT = SERVER_ADDRESS+"/farmer/embodiment!listAjax.do"; //惠农政策
	public static final String EMBODIMENT_DETAIL = SERVER_ADDRESS+"/farmer/embodiment!getEmbodimentDetail.do";//惠农政策详情
	public static final String PLAN = SERVER_ADDRESS+"/farmer/plan!listAjax.do"; //查询 惠农计划
	public static final String PLAN_DETAIL = SERVER_ADDRESS+"/farmer/plan!getEmbodimentDetail.do"; //得到计划列表详情
	public static final String RULE = SERVER_ADDRESS+"/farmer/rule!listAjax.do";//惠农规划
	public static final String RULE_DETAIL = SERVER_ADDRESS+"/farmer/rule!getEmbodimentDetail.do";//惠农规划详情
	//app下载地址
	public static final String XIAO_SHI_ER = "http://203.0.113.20:8088/download/小事儿.apk";//app下载
	/**
	 * This link and its neighbours point at a different host and are written out in full rather
	 * than built from SERVER_ADDRESS, so moving the base leaves them unchanged.
	 */
	public static final String YI_ZHI_FU = "http://203.0.113.20:8088/download/翼支付.apk";//app下载
	public static final String SHI_PIN_DIAN_HUA = "http://203.0.113.20:8088/download/视频电话.apk";//app下载
	public static final String JIAN_KANG_YUN = "http://203.0.113.20:8088/download/健康云.apk";//app下载
	
	/**
	 * The remaining project and roster endpoints are further actions on hn-project-cate, while the
	 * complaint and advice ones below use the /sys module instead of /farmer.
	 */
	public static final String GET_PROJECT_BIG = SERVER_ADDRESS+"/farmer/hn-project-cate!listAjax.do";//获取大项目
	public static final String GET_PROJECT_SMALL = SERVER_ADDRESS+"/farmer/hn-project-cate!getSmallProjectList.do";//获取小项目
	public static final String GET_SHENQING_TIAOJIAN = SERVER_ADDRESS+"/farmer/hn-project-cate!getCondition.do";// 获取申请条件
	public static final String GET_GEREN_FROM_LIST = SERVER_ADDRESS+"/farmer/hn-project-cate!getGeRenFromList.do";// 获取个人from表list
	public static final String GET_GEREN_SMALL_PROJECT = SERVER_ADDRESS+"/farmer/hn-project-cate!getGeRenSmallProject.do";// 获取个人from表
	/**
	 * Complaints and advice each pair a listAjax send action with a getAllRelpyList action that
	 * fetches replies.
	 */
	public static final String SEND_TOUSU_HUIFU = SERVER_ADDRESS+"/sys/sys-complain!listAjax.do";//发送投诉信息
	public static final String TOUSU_HUIFU = SERVER_ADDRESS+"/sys/sys-complain!getAllRelpyList.do";//获得投诉回复
	public static final String SEND_ZIXUN_INFO = SERVER_ADDRESS+"/sys/advuce!listAjax.do";//发送资讯信息
	public static final String SEND_ZIXUN_HUIFU = SERVER_ADDRESS+"/sys/advuce!getAllRelpyList.do";//获得资讯回复
	public static final String GET_GEREN_SMALL_PROJECT_LIST = SERVER_ADDRESS+"/farmer/hn-project-cate!getGeRenSmallProjectList.do";//获得个人小项目list projectId
	public static final String GET_ROSTER_LIST = SERVER_ADDRESS+"/farmer/hn-project-cate!getRosterList.do";//获取花名册list
	public static final String GET_ROSTER_LIST_DETAIL = SERVER_ADDRESS+"/farmer/hn-project-cate!getRosterDetail.do";//获取花名册详情
	
}
