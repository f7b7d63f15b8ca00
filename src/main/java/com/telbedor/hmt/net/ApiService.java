/*
 * Declares the Retrofit HTTP endpoints of the backend as one interface, covering accounts,
 * articles, comments, petitions, projects, the community feed and small lookups. Every method
 * returns an RxJava Observable whose item is a BaseResp wrapping the payload type, so
 * ResponseTransformer.handleResult can turn any of them into a stream of just the payload.
 * Arguments reach the server in one of three ways: @Query values are appended to the URL query
 * string, @Body objects are serialized into the request body by the client's converter, and @Path
 * values are substituted into the path template. No method here sets an auth header itself.
 */
package com.telbedor.hmt.net;

import com.telbedor.hmt.bean.req.ArticleCommentReq;
import com.telbedor.hmt.bean.req.BinAccountReq;
import com.telbedor.hmt.bean.req.CollectBatchCancelReq;
import com.telbedor.hmt.bean.req.CollectReq;
import com.telbedor.hmt.bean.req.CommunityCommentReq;
import com.telbedor.hmt.bean.req.CommunityReq;
import com.telbedor.hmt.bean.req.ConsultCommentReq;
import com.telbedor.hmt.bean.req.ConsultReq;
import com.telbedor.hmt.bean.req.FeedBackReq;
import com.telbedor.hmt.bean.req.LoginReq;
import com.telbedor.hmt.bean.req.PraiseReq;
import com.telbedor.hmt.bean.req.RegisterReq;
import com.telbedor.hmt.bean.req.ReplyCommentReq;
import com.telbedor.hmt.bean.resp.AccountInfo;
import com.telbedor.hmt.bean.resp.AccountMoneyInfo;
import com.telbedor.hmt.bean.resp.AppUpdate;
import com.telbedor.hmt.bean.resp.ApproveDetailResp;
import com.telbedor.hmt.bean.resp.AreaInfo;
import com.telbedor.hmt.bean.resp.ArticleBanner;
import com.telbedor.hmt.bean.resp.ArticleComment;
import com.telbedor.hmt.bean.resp.ArticleDetail;
import com.telbedor.hmt.bean.resp.ArticleItem;
import com.telbedor.hmt.bean.resp.ArticlePolicy;
import com.telbedor.hmt.bean.resp.ArticleReply;
import com.telbedor.hmt.bean.resp.ArticleType;
import com.telbedor.hmt.bean.resp.BaseResp;
import com.telbedor.hmt.bean.resp.CommunityComment;
import com.telbedor.hmt.bean.resp.CommunityInfo;
import com.telbedor.hmt.bean.resp.ConsultComment;
import com.telbedor.hmt.bean.resp.ConsultDetail;
import com.telbedor.hmt.bean.resp.ContactInfo;
import com.telbedor.hmt.bean.resp.FieldInfoResp;
import com.telbedor.hmt.bean.resp.NetPoliticsRank;
import com.telbedor.hmt.bean.resp.NhRosterDetailResp;
import com.telbedor.hmt.bean.resp.PlanInfo;
import com.telbedor.hmt.bean.resp.QrCodeResp;
import com.telbedor.hmt.bean.resp.SearchResp;
import com.telbedor.hmt.bean.resp.SubsidyDetail;
import com.telbedor.hmt.bean.resp.SubsidyListItemResp;
import com.telbedor.hmt.bean.resp.WeatherInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Two pairs of methods share a Java name: commentArticle and replyComment each exist as a POST
 * taking a request object and a DELETE taking a String id, so passing a String picks the delete
 * call. Paths carry no leading slash, so Retrofit resolves them relative to the base URL;
 * Urls.API_HOST ends in a slash, which relative paths need in order to land under its api segment.
 * Methods whose payload type is Object or Boolean return little beyond the status, so callers
 * usually care only that the stream completes or fails. When a response has a success code and
 * null data, handleResult completes without emitting, so subscribers that react only in onNext
 * will do nothing.
 */
public interface ApiService {

    //获取七牛token
    @GET("upload/getToken")
    Observable<BaseResp<String>> qiniuToken();

    //获取七牛空间域名
    @GET("upload/getQiniuBucketHost")
    Observable<BaseResp<String>> qiniuHost();

    @GET("account/sendCodeEms")
    Observable<BaseResp<Object>> sendCodeEms(@Query("type") int type, @Query("mobile") String mobile);

    /**
     * Takes the phone number and the code as a pair of query strings, exactly like
     * updateAccountMobile below, so the two calls can be fed the same inputs. Because it is a GET,
     * both values travel in the URL. The Object payload means the result is only pass or fail: a
     * success code completes the stream, any other code becomes an ApiException with the server
     * message.
     */
    @GET("account/checkAccountMobile")
    Observable<BaseResp<Object>> checkAccountMobile(@Query("mobile") String mobile, @Query("emsCode") String emsCode);

    /**
     * Same parameter pair and same GET form as checkAccountMobile, so the phone number and code
     * are both visible in the URL query. The payload is typed Object, so a caller gets no updated
     * account data back and would need getAccountInfo to read the new state.
     */
    @GET("account/updateAccountMobile")
    Observable<BaseResp<Object>> updateAccountMobile(@Query("mobile") String mobile, @Query("emsCode") String emsCode);

    //启动页图片
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })

    @POST("appSliderImg/getAppSliderImg")
    Observable<BaseResp<List<String>>> getSplash(@Query("type") int type);

    //轮播图--首页
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })

    @POST("appSliderImg/getAppIndexSliderImg")
    Observable<BaseResp<List<ArticleBanner>>> getAppIndexSliderImg(@Query("typeNameAliasEn") String typeNameAliasEn);

    //检查版本更新
    @POST("apkVersion/checkVersion")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<AppUpdate>> checkVersion(@Query("version") int version);

    /**
     * No argument identifies the account, so the server can only tell whose data to return from
     * what the request itself carries, such as the Authorization header HeaderInterceptor adds.
     * The same AccountInfo type is sent back as the body of updateAccount, so a value read here
     * can be edited and posted. If the stored token has expired the server's -1 code makes
     * handleResult open the login screen, clear the saved token and account info, and fail the
     * stream.
     */
    @GET("account/getAccountInfo")
    Observable<BaseResp<AccountInfo>> getAccountInfo();

    /**
     * Returns the contact list wrapped in BaseResp. Through handleResult an empty list and a
     * missing list behave differently: an empty list is emitted as one item, while null data on a
     * success code completes the stream with no item at all, so a caller that clears its UI in
     * onNext would skip clearing in the null case.
     */
    @GET("account/getAccountMobileBook")
    Observable<BaseResp<List<ContactInfo>>> getAccountMobileBook();

    /**
     * Parameterless lookup like getAccountInfo, so the result depends only on the request's own
     * credentials; the list is emitted whole rather than paged, since no page or pageSize
     * parameter is sent.
     */
    @GET("account/getFieldList")
    Observable<BaseResp<List<FieldInfoResp>>> getFieldList();

    //注册登录
    @POST("account/accountLogin")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<String>> accountLogin(@Body LoginReq loginReq);

    //重置密码
    @POST("account/accountResetPwd")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<String>> accountResetPwd(@Body RegisterReq registerReq);

    //修改账户信息
    @POST("account/updateAccount")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<String>> updateAccount(@Body AccountInfo accountInfo);


    //获取文章
    @GET("article/getArticleByTypeEn")
    Observable<BaseResp<List<ArticleItem>>> getArticleByTypeEn(@Query("typeNameAliasEn") String type, @Query("page") int page, @Query("pageSize") int pageSize, @Query("areaId") String areaId);

    //获取政策文章分类
    @GET("article/getPolicyArticleType")
    Observable<BaseResp<List<ArticlePolicy>>> getPolicyArticleType();

    //获取政策专题政策和焦点图
    @GET("article/getPolicyArticleTop")
    Observable<BaseResp<List<ArticlePolicy>>> getPolicyArticleTop(@Query("topicId") String topicId);

    //获取专题文章
    @GET("article/getTopicArticleList")
    Observable<BaseResp<List<ArticleItem>>> getTopicArticleList(@Query("topicId") String topicId, @Query("page") int page, @Query("pageSize") int pageSize);

    //获取通知列表
    @GET("index/getNoticeList")
    Observable<BaseResp<List<ArticleItem>>> getNoticeList(@Query("page") int page, @Query("pageSize") int pageSize);

    //获取通知详情
    @GET("index/getNoticeDetail")
    Observable<BaseResp<ArticleDetail>> getNoticeDetail(@Query("noticeId") String noticeId);

    //我点赞的文章
    @GET("article/getPraiseArticle")
    Observable<BaseResp<List<ArticleItem>>> getPraiseArticle(@Query("page") int page, @Query("pageSize") int pageSize);

    //我收藏的文章
    @GET("article/getCollectArticle")
    Observable<BaseResp<List<ArticleItem>>> getCollectArticle(@Query("page") int page, @Query("pageSize") int pageSize);


    //获取纯文字文章详情
    @GET("article/getArticleDetail")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<ArticleDetail>> getArticleDetail(@Query("articleId") String articleId);

    //获取图文文章详情
    @GET("article/getArticleImgDetail")
    Observable<BaseResp<ArticleDetail>> getArticleImgDetail(@Query("articleId") String articleId);

    //获取政策打卡
    @GET("article/getArticleDetailMoney")
    Observable<BaseResp<NhRosterDetailResp>> getArticleDetailMoney(@Query("articleId") String articleId);

    //点赞---文章
    @POST("article/praiseAC")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Object>> praiseAC(@Body PraiseReq praiseReq);

    //取消点赞---文章
    @POST("article/praiseCancelA")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Object>> praiseCancelA(@Body CollectBatchCancelReq praiseReq);


    //收藏---文章
    @POST("article/collectA")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Object>> collectA(@Body CollectReq collectReq);

    //取消收藏---文章
    @POST("article/collectCancelA")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Object>> collectCancelA(@Body CollectBatchCancelReq cancelReq);

    //评论
    @POST("article/commentArticle")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<ArticleComment>> commentArticle(@Body ArticleCommentReq comment);

    //删除评论
    @DELETE("article/commentArticle/{commentId}")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Object>> commentArticle(@Path("commentId") String commentId);

    //获取文章评论
    @GET("article/getArticleComment")
    Observable<BaseResp<List<ArticleComment>>> getArticleComment(@Query("articleId") String articleId, @Query("page") int page, @Query("pageSize") int pageSize);

    //评论回复
    @POST("article/replyComment")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<ArticleReply>> replyComment(@Body ReplyCommentReq reply);

    //删除评论回复
    @DELETE("article/replyComment/{replyId}")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Object>> replyComment(@Path("replyId") String replyId);

    //获取评论回复
    @GET("article/getArticleReply")
    Observable<BaseResp<List<ArticleReply>>> getArticleReply(@Query("commentId") String commentId, @Query("page") int page, @Query("pageSize") int pageSize);


    //获取新闻分类
    @GET("article/getArticleNewsType")
    Observable<BaseResp<List<ArticleType>>> getArticleType(@Query("type") int type);

    //绑定第三方
    @POST("account/bindAccount")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Object>> bindAccount(@Body BinAccountReq binAccountReq);

    //获取问政列表
    @GET("netpolity/getNetPolityList")
    Observable<BaseResp<List<ConsultDetail>>> getConsultList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("myself") boolean myself, @Query("type") int type);

    //举报投诉
    @POST("netpolity/netpolitySubmit")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<String>> consultSubmit(@Body ConsultReq consult);

    //建议专区
    @POST("account/suggest/suggestSubmit")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<String>> suggestSubmit(@Body FeedBackReq feedBack);

    //问政详情
    @GET("netpolity/getNetPolityDetail")
    Observable<BaseResp<ConsultDetail>> getNetPolityDetail(@Query("netId") String netId);

    //评论
    @POST("netpolity/commentNetpolity")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<ConsultComment>> commentNetpolity(@Body ConsultCommentReq consultComm);

    //获取评论
    @GET("netpolity/getCommentNetpolity")
    Observable<BaseResp<List<ConsultComment>>> getCommentNetpolity(@Query("netId") String netId, @Query("page") int page, @Query("pageSize") int pageSize);

    //评分
    @POST("netpolity/scoreNetpolity")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<String>> scoreNetpolity(@Query("score") int score, @Query("netOrgId") String netOrgId);

    //获取项目地区列表
    @GET("project/getProjectAreaList")
    Observable<BaseResp<List<AreaInfo>>> getProjectAreaList();

    //获取项目列表
    @GET("project/getProjectList")
    Observable<BaseResp<List<SubsidyListItemResp>>> getProjectList(@Query("areaCode") String areaCode, @Query("name") String name, @Query("year") String year, @Query("page") int page);

    //获取农户项目列表
    @GET("project/getAccountProjectList")
    Observable<BaseResp<List<SubsidyListItemResp>>> getAccountProjectList(@Query("year") String year, @Query("page") int page);

    //获取项目详情
    @GET("project/getProjectDetail")
    Observable<BaseResp<SubsidyDetail>> getProjectDetail(@Query("flowsId") String flowsId, @Query("year") String year, @Query("areaCode") String areaCode);

    //获取农户项目详情
    @GET("project/getAccountProjectDetail")
    Observable<BaseResp<SubsidyDetail>> getAccountProjectDetail(@Query("flowsId") String flowsId, @Query("year") String year);


    //获取审批过程详情
    @GET("project/getApproveDetail")
    Observable<BaseResp<ApproveDetailResp>> getApproveDetail(@Query("areaId") String areaId, @Query("flowsId") String flowsId, @Query("type") String type);

    //获取实施方案详情
    @GET("project/getEmbodimentPlanDetail")
    Observable<BaseResp<PlanInfo>> getEmbodimentPlanDetail(@Query("areaId") String areaId, @Query("planId") String planId, @Query("type") String type);

    //获取政策打卡
    @GET("project/getRosterDetailVallige")
    Observable<BaseResp<NhRosterDetailResp>> getRosterDetailVallige(@Query("flowsId") String flowsId, @Query("type") String type);

    //获取投诉列表
    @GET("project/getComplainList")
    Observable<BaseResp<List<ConsultDetail>>> getComplainList(@Query("page") int page);

    //获取问政排行
    @GET("netpolity/getRankNetpolity")
    Observable<BaseResp<NetPoliticsRank>> getRankNetpolity(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize, @Query("timeOrder") int timeOrder);


    //获取政策打卡详情
    @GET("project/getNhRosterDetailVallige")
    Observable<BaseResp<NhRosterDetailResp>> getNhRosterDetailVallige(@Query("flowsId") String flowsId, @Query("village") String village, @Query("type") String type, @Query("page") int page);


    //-------------------------------------搜索模块----------------------------------------------
    //搜索
    @GET("index/search")
    Observable<BaseResp<SearchResp>> search(@Query("keyword") String keyword, @Query("type") int type, @Query("page") int page);


    //登录后上报推送regId
    @POST("upload/loginPushByRegId")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Object>> loginPushByRegId(@Query("regId") String regId);

    //--------------------------------------交流社区--------------------------------------------
    //获取交流社区列表
    @GET("community/getCommunityList")
    Observable<BaseResp<List<CommunityInfo>>> getCommunityList(@Query("page") int page);


    //发布动态
    @POST("community/addCommunity")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<CommunityInfo>> addCommunity(@Body CommunityReq communityReq);
    //删除动态
    @DELETE("community/delCommunity/{communityId}")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Boolean>> delCommunity(@Path("communityId") String communityId);

    //点赞
    @POST("community/praiseCommunity/{communityId}")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Boolean>> praiseCommunity(@Path("communityId") String communityId);

    //评论
    @POST("community/addCommunityComment")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<CommunityComment>> addCommunityComment(@Body CommunityCommentReq comment);

    //删除评论
    @DELETE("community/delCommunityComment/{commentId}")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseResp<Boolean>> delCommunityComment(@Path("commentId") String commentId);

    //获取自定义天气接口
    @GET("thirdLink/getWeather")
    Observable<BaseResp<WeatherInfo>> getWeather(@Query("city") String city);

    //获取我的二维码
    @GET("thirdLink/getMyQuCode")
    Observable<BaseResp<QrCodeResp>> getMyQuCode();

    //获取农户资金信息
    @GET("account/getAccountMoneyInfo")
    Observable<BaseResp<AccountMoneyInfo>> getAccountMoneyInfo();

}
