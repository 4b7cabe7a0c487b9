package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.mobile.common.beans.WZDetailBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenAddCommentBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenChannelIndexBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenInteractBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenMessageBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRealmBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRegionBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the XiangWen module; almost all ids, pages and flags are sent as strings,
 * so callers format numbers themselves.
 */
public interface XiangWenApiInterface {

    /**
     * 获取客户保护分类
     * @param cid 频道id
     * @param authToken authToken
     * @return 返回分类结果
     */
    @GET("xw/question/hangye")
    Observable<CustomerProtectionTypeBean> getProtectionTypes(@Query("cid") String cid,
                                                              @Query("authToken") String authToken);

    /**
     * 获取消费首页问题列表
     * @param hangye 领域id
     * @param page 页数
     * @param areaId 区域id
     * @param isReply 是否回复
     * @param authToken authToken
     * @return 返回消费首页问题列表结果
     */
    @GET("xw/question/listConsume")
    Observable<XiangWenHomeBean> getConsumeQuestions(@Query("hangye") String hangye,
                                                     @Query("page") String page,
                                                     @Query("areaId") String areaId,
                                                     @Query("isReply") String isReply,
                                                     @Query("authToken") String authToken);

    /**
     * 获取首页问题列表
     * @param page 页数
     * @param areaId 区域id
     * @param hangye 领域id
     * @param isReply 是否回复
     * @param authToken authToken
     * @return 返回首页问题列表结果对象
     */
    @GET("xw/question/listQue")
    Observable<XiangWenHomeBean> getQuestions(@Query("page") String page,
                                              @Query("areaId") String areaId,
                                              @Query("hangye") String hangye,
                                              @Query("isReply") String isReply,
                                              @Query("authToken") String authToken);

    /**
     * 提交问题
     * @param cid 所属频道
     * @param title 问题标题
     * @param content 问题内容
     * @param name 用户姓名
     * @param mobile 用户手机号
     * @param hangye 行业类别
     * @param areaId 区域id
     * @param allowContact 是否允许联系用户
     * @param danwei 说明单位
     * @param photo 图片地址
     * @param video 视频地址
     * @param authToken authToken
     * @return 返回提交状态
     */
    @FormUrlEncoded
    @POST("xw/question/addPost.html")
    Observable<BaseBean> submitQuestion(
            @Field("cid") String cid,
            @Field("title") String title,
            @Field("content") String content,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("hangye") String hangye,
            @Field("areaId") String areaId,
            @Field("allow_contact") String allowContact,
            @Field("danwei") String danwei,
            @Field("photo") String photo,
            @Field("video") String video,
            @Field("authToken") String authToken);

    /**
     * 获取区域问题列表
     * @param page 页数
     * @param areaId 区域id
     * @param hangye 领域id
     * @param isReply 是否回复
     * @param authToken authToken
     * @return 返回区域问题列表结果对象
     */
    @GET("xw/question/listArea")
    Observable<XiangWenHomeBean> getAreaQuestions(@Query("page") String page,
                                                  @Query("areaId") String areaId,
                                                  @Query("hangye") String hangye,
                                                  @Query("isReply") String isReply,
                                                  @Query("authToken") String authToken);

    /**
     * 获取行业分类
     * @param cid 频道id
     * @return 返回行业分类结果
     */
    @GET("xw/question/hangye")
    Observable<XiangWenRealmBean> getRealms(@Query("cid") String cid);

    /**
     * 获取新闻评论列表
     * @param page 页数
     * @param id 新闻id
     * @param authToken authToken
     * @param time 时间戳
     * @return 返回评论列表数据对象
     */
    @GET("xw/news/commentList")
    Observable<XiangWenCommentBean> getNewsComments(@Query("page") String page,
                                                    @Query("id") String id,
                                                    @Query("authToken") String authToken,
                                                    @Query("time") String time);

    /**
     * 发布新闻评论
     * @param id 新闻id
     * @param content 评论内容
     * @param authToken authToken
     * @return 返回新闻评论结果
     */
    @FormUrlEncoded
    @POST("xw/news/addComment")
    Observable<XiangWenAddCommentBean> addNewsComment(
            @Field("id") String id,
            @Field("content") String content,
            @Field("authToken") String authToken);

    /**
     * 获取我的留言列表
     * @param page 页数
     * @param authToken authToken
     * @return 返回我的留言列表结果
     */
    @GET("xw/person/myListMsg")
    Observable<XiangWenInteractBean> getMyMessages(@Query("page") String page,
                                                   @Query("authToken") String authToken);

    /**
     * 发布问题评论
     * @param id 问题id
     * @param content 评论内容
     * @param authToken authToken
     * @return 返回问题评论结果对象
     */
    @FormUrlEncoded
    @POST("xw/question/addComment")
    Observable<XiangWenAddCommentBean> addQuestionComment(
            @Field("id") String id,
            @Field("content") String content,
            @Field("authToken") String authToken);

    /**
     * 获取我的问题列表
     * @param page 页数
     * @param lasttime 最后时间
     * @param authToken authToken
     * @return 返回我提问的问题列表结果
     */
    @GET("xw/person/myListQue")
    Observable<XiangWenHomeBean> getMyQuestions(@Query("page") String page,
                                                @Query("lasttime") String lasttime,
                                                @Query("authToken") String authToken);

    /**
     * 获取反馈列表
     * @param page 页数
     * @param lastTime 最后时间戳
     * @param authToken authToken
     * @return 返回反馈列表结果
     */
    @GET("xw/question/fankui")
    Observable<XiangWenHomeBean> getFeedbacks(@Query("page") String page,
                                              @Query("lasttime") String lastTime,
                                              @Query("authToken") String authToken);

    /**
     * 获取官方回复列表
     * @param page 页数
     * @param authToken authToken
     * @return 返回官方回复列表结果
     */
    @GET("xw/person/myGovComment")
    Observable<XiangWenInteractBean> getMyGovComments(@Query("page") String page,
                                                      @Query("authToken") String authToken);

    /**
     * 获取评论数量
     * @param id 文章id
     * @param type 类型
     * @param authToken authToken
     * @return 返回评论数量结果
     */
    @GET("xw/index/getSumCount")
    Observable<XiangWenCommentNumBean> getCommentCount(@Query("id") String id,
                                                       @Query("type") String type,
                                                       @Query("authToken") String authToken);

    /**
     * 获取所有城市数据列表
     * @return 返回城市数据对象
     */
    @GET("xw/shizhou/index.html")
    Observable<XiangWenCityTypeBean> getCityTypes();

/**
 * 添加收藏操作
 * @param id 收藏id
 * @param type 收藏类型
 * @param authToken authToken
 * @return 返回收藏结果
 */
@FormUrlEncoded
@POST("xw/person/addFavPost")
Observable<XiangWenFollowBean> addFavoritePost(@Field("id") String id,
                                               @Field("type") String type,
                                               @Field("authToken") String authToken);

/**
 * 检查收藏状态
 * @param id 收藏id
 * @param type 收藏类型
 * @param authToken authToken
 * @return 返回结果对象
 */
@FormUrlEncoded
@POST("xw/person/AddCheckFav")
Observable<XiangWenFollowBean> addCheckFavorite(@Field("id") String id, @Field("type") String type, @Field("authToken") String authToken);

    /**
     * 获取新闻列表
     * @param categoryId 分类id
     * @param page 页数
     * @param authToken authToken
     * @return 返回新闻列表结果
     */
    @GET("xw/news/lists.html")
    Observable<ReporterActionBean> getReporterNews(@Query("categoryId") String categoryId,
                                                   @Query("page") String page,
                                                   @Query("authToken") String authToken);

    /**
     * 获取专题列表
     * @param page 页数
     * @param authToken authToken
     * @return 返回专题列表结果
     */
    @GET("screen/xhnapi/getSpecialList")
    Observable<XiangWenHomeBean> getSpecialList(@Query("page") String page,
                                                @Query("authToken") String authToken);

    /**
     * 获取已回复列表
     * @param page 页数
     * @param authToken authToken
     * @return 返回已回复列表结果
     */
    @GET("screen/xhnapi/getReplyList")
    Observable<XiangWenHomeBean> getReplyList(@Query("page") String page,
                                              @Query("authToken") String authToken);

    /**
     * 获取频道首页数据
     * @param page 页数
     * @param lastTime 最后时间戳
     * @param authToken authToken
     * @return 返回频道首页列表数据结果
     */
    @GET("xw/index/index.html")
    Observable<XiangWenHomeBean> getHomeIndex(@Query("page") String page,
                                              @Query("lasttime") String lastTime,
                                              @Query("authToken") String authToken);

    /**
     * 获取推送问题列表
     * @param page 页数
     * @param authToken authToken
     * @return 返回推送问题列表结果
     */
    @GET("screen/xhnapi/getPushList")
    Observable<XiangWenHomeBean> getPushList(@Query("page") String page,
                                             @Query("authToken") String authToken);

    /**
     * 获取我的收藏
     * @param page 页数
     * @param lastTime 最后时间戳
     * @param authToken authToken
     * @return 返回我的收藏结果
     */
    @GET("xw/person/myFavQue")
    Observable<XiangWenHomeBean> getMyFavoriteQuestions(@Query("page") String page,
                                                        @Query("lasttime") String lastTime,
                                                        @Query("authToken") String authToken);

    /**
     * 获取地区列表
     * @return 返回地区列表结果
     */
    @GET("xw/index/getArea")
    Observable<XiangWenRegionBean> getAreas();

    /**
     * 获取频道首页列表
     * @param page 页数
     * @param authToken authToken
     * @return 返回频道首页列表结果
     */
    @GET("screen/xhnapi/getIndex")
    Observable<XiangWenChannelIndexBean> getChannelIndex(@Query("page") String page,
                                                         @Query("authToken") String authToken);

    /**
     * 问政点赞
     * @param id 问政id
     * @param appid appid
     * @return 返回点赞结果
     */
    @FormUrlEncoded
    @PUT("wzcomment/wz_thumb")
    Observable<BaseBean> likeWzComment(@Field("id") String id,
                                       @Field("appid") String appid);

    /**
     * 获取问政详情
     * @param pid 问政id
     * @param appid 业务appid
     * @return 返回问政详情结果对象
     */
    @GET("wzcomment/get_wz_info")
    Observable<WZDetailBean> getWzDetail(@Query("id") String pid, @Query("appid") String appid);

    /**
     * 获取问题评论列表
     * @param page 页数
     * @param id 问题id
     * @param authToken authToken
     * @param time 时间戳
     * @return 返回问题评论列表结果
     */
    @GET("xw/question/commentList")
    Observable<XiangWenCommentBean> getQuestionComments(@Query("page") String page,
                                                        @Query("id") String id,
                                                        @Query("authToken") String authToken,
                                                        @Query("time") String time);

    /**
     * 获取消息标签类型
     * @param version 版本号
     * @param appid 应用id
     * @param messageTypeId 消息类型id
     * @param token token
     * @return 返回消息标签类型结果
     */
    @GET("/usergrow/api/{version}/message/tagType")
    Observable<XiangWenMessageBean> getMessageTagTypes(@Path("version") String version,
                                                       @Query("appid") String appid,
                                                       @Query("message_type_id") String messageTypeId,
                                                       @Query("token") String token);
}
