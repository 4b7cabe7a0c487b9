/*
 * Routes deep-link URIs to app screens, tab-switch events and services. handleUri first sends any
 * URI whose string does not start with the app's own scheme key to the system as an ACTION_VIEW
 * intent. It then gives the shared SchemeHandlerInstance a chance to handle the URI. If that
 * declines, it branches on the authority, and sometimes the path, to ARouter navigation, RxBus
 * posts, service calls or permission-gated launches. openAllowedScheme is the entry point for raw
 * strings: normalizeScheme cleans the string, and only schemes on the allow-list stored by
 * SharedPreferencesTools reach handleUri. showSchemeToast reads that same allow-list alongside a
 * parallel list of toast texts matched by index.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.autoservice.schemehandler.SchemeHandlerInstance;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.autoservice.baiduar.IBaiduArService;
import cn.com.elrotor.mobile.common.autoservice.unityar.IUnityArService;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.message.MessageUtil;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Static-only router with no instance state; the only shared state is the two service fields,
 * which are loaded once when the class initializes.
 */
public final class SchemeUtil {

    /**
     * Looked up once through VocServiceLoader and may be null, which is why the openArScan
     * callback checks the field before calling startArScan.
     */
    static IUnityArService unityArService = VocServiceLoader.load(IUnityArService.class);
    static IBaiduArService baiduArService = VocServiceLoader.load(IBaiduArService.class);

    //工具类私有化构造器
    private SchemeUtil() {
    }

    /*
     *处理掌媒地址
     */
    public static boolean handleUri(Context context, Uri uri) {
        // Any exception thrown in the branches below is caught at the end and turns the result
        // into false. This includes Integer.parseInt on a non-numeric query value and a failed
        // startActivity.
        try {
            Logcat.D("scheme---" + uri.getScheme() + "---host---" + uri.getHost());
            // Any URI whose text does not begin with the app's scheme key is handed to the system
            // instead of being routed internally. FLAG_ACTIVITY_NEW_TASK is required because the
            // intent is started from the Application context rather than an Activity. True is
            // returned once startActivity returns; a throw from it goes to the catch and yields
            // false.
            if (uri != null && uri.toString() != null && !uri.toString().startsWith(BaseApplication.INSTANCE.getString(R.string.app_ua_key))) {
                showSchemeToast(uri.getScheme());
                BaseApplication.INSTANCE.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
            // Registered scheme handlers get the first chance; the authority switch below runs
            // only when they return false.
            if(SchemeHandlerInstance.getInstance().handleScheme(context, uri)) {
                return true;
            }
            // The authority is the dispatch key. Matching is case-sensitive except for
            // openTVLivePage, zhengwu, openMiniProgram and shareMiniProgram, which use
            // equalsIgnoreCase.
            String authorizer = uri.getAuthority();
            if (TextUtils.isEmpty(authorizer)) {
                // A URI with no authority, such as a bare scheme, cannot be routed.
                return false;
            }
            if (authorizer.equals("openCommentDetail")) {
                //打开跟帖详情页
                String reply_id = uri.getQueryParameter("id");
                // The reply id must be present and numeric according to MathUtil. For example,
                // id=12 opens the reply page, while id=ab falls through to the final return false.
                if (!TextUtils.isEmpty(reply_id) && MathUtil.isNumeric(reply_id)) {
                    ARouter.getInstance().build("/comment/reply")
                            .withString("reply_id", reply_id)
                            .navigation();
                    return true;
                }
            } else if (authorizer.equals("huati")) {
                String path = uri.getPath();
                // Only the /open path is routed for huati; any other path ends at the final return
                // false.
                if (path.equals("/open")) {
                    //打开话题详情页
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        ARouter.getInstance().build("/xhntopic/detail")
                                .withString("topic_id", id)
                                .navigation();
                        return true;
                    }
                }

            } else if (authorizer.equals("jumpWatchTVPage")) {
                //跳转到tab上看现场页面
                RxBus.getDefault().post(new JumpWatchTVEvent());

            } else if (authorizer.equals("openComplainPage")) {
                //发起问政入口
                ARouter.getInstance().build("/zhengwu/publish")
                        .withString("type_id",uri.getQueryParameter("type_id"))
                        .withString("type_ids",uri.getQueryParameter("type_ids"))
                        .withString("type_name",uri.getQueryParameter("type_name"))
                        .withString("org_id",uri.getQueryParameter("org_id"))
                        .withString("org_name",uri.getQueryParameter("org_name"))
                        .withString("gov_ids",uri.getQueryParameter("org_ids"))
                        .navigation();
                // All six query values are forwarded unchecked, so absent ones arrive as null
                // extras. The org_ids query value travels under the extra key gov_ids.
                return true;
            } else if (authorizer.equals("openZhengWuComplaintsListPage")) {
                // The target is chosen by precedence: org_id, then org_ids, then classids,
                // otherwise the complaint list. For example, ?org_id=5&org_ids=1,2 sends only
                // org_id. The classids route drops classid, and every route returns true.
                String classid = uri.getQueryParameter("classid");
                String title = uri.getQueryParameter("title");
                String org_id = uri.getQueryParameter("org_id");
                String gov_ids = uri.getQueryParameter("org_ids");
                String type_ids = uri.getQueryParameter("classids");
                if (!TextUtils.isEmpty(org_id)) {
                    ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid",false)
                            .withString("classid",classid)
                            .withString("title",title)
                            .withString("org_id",org_id)
                            .navigation();
                    return true;
                } else if (!TextUtils.isEmpty(gov_ids)) {
                    ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid",false)
                            .withString("classid",classid)
                            .withString("title",title)
                            .withString("org_ids",gov_ids)
                            .navigation();
                    return true;
                }else if (!TextUtils.isEmpty(type_ids)){
                    ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid",false)
                            .withString("title",title)
                            .withString("type_ids",type_ids)
                            .navigation();
                    return true;
                } else {
                    //投诉爆料列表
                    ARouter.getInstance().build("/zhengwu/tousubaoliao").withBoolean("isNeedUid",false)
                            .withString("classid",classid)
                            .withString("title",title)
                            .navigation();
                    return true;
                }
            } else if (authorizer.equals("openPlayGuiYangPage")) {
                //新贵阳专题
                ARouter.getInstance().build("/xinguiyang/play")
                        .withString("title",uri.getQueryParameter("title"))
                        .withString("classId",uri.getQueryParameter("classId"))
                        .navigation();
                return true;
            } else if (authorizer.equals("openNewsPaperPage")) {
                //报纸页面
                ARouter.getInstance().build("/newspaper/").navigation();
                return true;
            } else if (authorizer.equals("jumpServicePage")) {
                // Type defaults to "0" when absent. Like the other RxBus tab branches, this one
                // posts its event and then falls through to the final return false, so callers see
                // false even though the event was sent.
                String type = "0";
                if(!TextUtils.isEmpty(uri.getQueryParameter("type"))) type = uri.getQueryParameter("type");
                //跳转到tab服务页面
                RxBus.getDefault().post(new JumpServiceEvent(type));
            } else if (authorizer.equals("jumpZhengWuPage")) {
                //跳转到tab政务页面
                RxBus.getDefault().post(new JumpZhengWuEvent());
            } else if (authorizer.equals("jumpNewsChannel")) {
                String classid = "0";
                // An empty or missing classid becomes "0" before the JumpNewsChannelEvent is
                // posted.
                if(!TextUtils.isEmpty(uri.getQueryParameter("classid"))) classid = uri.getQueryParameter("classid");
                //跳转到tab新闻带频道页面
                RxBus.getDefault().post(new JumpNewsChannelEvent(classid));
            } else if (authorizer.equals("jumpMediaPage")) {
                //跳转到tab发现页面
                String type = uri.getQueryParameter("type");
                int type_ = 0;
                // Type stays 0 unless it is non-empty and Tools.isNumber accepts it. For example,
                // type=2 posts JumpMediaEvent(2), and type=abc posts JumpMediaEvent(0).
                if (!TextUtils.isEmpty(type) && Tools.isNumber(type)) {
                    type_ = Integer.parseInt(type);
                }
                RxBus.getDefault().post(new JumpMediaEvent(type_));
            } else if (authorizer.equalsIgnoreCase("openTVLivePage")) {
                //跳转到电视直播页面
                if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    // This page needs a type; without one a "参数错误" toast is shown and the method
                    // ends with false.
                    ARouter.getInstance().build("/watch_tv/tv_live")
                            .withString("type",uri.getQueryParameter("type"))
                            .navigation();
                    return true;
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
            } else if (authorizer.equals("openGreatVideoPage")) {
                //跳转到视频栏目页面
                if (!TextUtils.isEmpty(uri.getQueryParameter("classid")) && !TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                    ARouter.getInstance().build("/xhnnews/cloumn/subColumnTab")
                            .withString("classid",uri.getQueryParameter("classid"))
                            .withString("title",uri.getQueryParameter("title"))
                            .withBoolean("distributeEvenly",true)
                            .withString("indicatorWidth","auto")
                            .navigation();
                    return true;
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
            } else if (authorizer.equals("openUrl")) {
                //打开h5页面
                if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                    String url = URLDecoder.decode(uri.getQueryParameter("url"));
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url",url)
                            .navigation();
                    return true;
                }
            } else if (authorizer.equals("news")) {
                String path = uri.getPath();
                if (path.equals("/openChannel")) {
                    //跳转到频道页
                    Postcard postcard = ARouter.getInstance().build("/xhnnews/cloumn/first");

                    // A non-empty classids takes precedence and is sent as classIds. Only when it
                    // is absent is classid sent, as ParentID. title and lbo are added
                    // independently when present.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classids"))) {
                        postcard.withString("classIds",uri.getQueryParameter("classids"));
                    } else {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                            postcard.withString("ParentID",uri.getQueryParameter("classid"));
                        }
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                        postcard.withString("ParentName",uri.getQueryParameter("title"));
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("lbo"))) {
                        postcard.withString("lbo",uri.getQueryParameter("lbo"));
                    }
                    postcard.navigation();

                    return true;
                } else if (path.equals("/openDetail")) {
                    //打开新闻详情
                    News_list news = new News_list();
                    // Each News_list field is set only when its query value is present. zt, from
                    // and isAtlas go through Integer.parseInt, so a non-numeric value ends in the
                    // catch and returns false. The filled bean then supplies its own route through
                    // getRouter for IntentUtil.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                        news.newsID = uri.getQueryParameter("id");
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                        news.ClassID = uri.getQueryParameter("classid");
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("zt"))) {
                        news.zt = Integer.parseInt(uri.getQueryParameter("zt"));
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("from"))) {
                        news.from = Integer.parseInt(uri.getQueryParameter("from"));
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("isAtlas"))) {
                        news.IsAtlas = Integer.parseInt(uri.getQueryParameter("isAtlas"));
                    }
                    IntentUtil.navigate(context, news.getRouter());
                    return true;
                } else if (path.equals("/openOtherNews")) {
                    //打开其他新闻栏目页面
                    String classid = "";
                    String title = "";
                    // Missing classid or title are sent as empty strings rather than null.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                        classid = uri.getQueryParameter("classid");
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                        title = uri.getQueryParameter("title");
                    }
                    ARouter.getInstance().build("/xhnnews/cloumn/subColumnTab")
                            .withString("classid",classid)
                            .withString("title",title)
                            .navigation();
                    return true;
                }

            } else if ("zhengwu".equalsIgnoreCase(authorizer)) {
                // Both the authority and the paths are compared case-insensitively. True is
                // returned for any zhengwu path, including unrecognized ones that navigate
                // nowhere.
                String path = uri.getPath();
                if ("/showDepartmentPage".equalsIgnoreCase(path)) {
                    Postcard postcard = ARouter.getInstance().build("/zhengwu/dept");

                    // type_id is optional; the department screen opens without it when absent.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("type_id"))) {
                        postcard.withString("type_id",uri.getQueryParameter("type_id"));
                    }
                    postcard.navigation();
                } else if ("/searchWenzheng".equalsIgnoreCase(path)) {
                    //打开问政搜索页面
                    if (BaseApplication.sIsXinhunan) {
                        // Search type 2 is an int extra here. BaseApplication.sIsXinhunan selects
                        // the search_v2 route over the older search route.
                        ARouter.getInstance().build("/xhnsearch/search_v2").withInt("type", 2).navigation();
                    } else {
                        ARouter.getInstance().build("/xhnsearch/search").withInt("type", 2).navigation();
                    }
                }
                return true;
            } else if (authorizer.equals("openLiveBroadcastPage")) {
                String type = uri.getQueryParameter("type");
                String title = uri.getQueryParameter("title");
                // type is required. Unlike the zhengwu search above, type is passed as a string,
                // and title goes under the key "titile". Without a type the branch ends with
                // false.
                if (type != null && !TextUtils.isEmpty(type)) {
                    if (BaseApplication.sIsXinhunan) {
                        ARouter.getInstance().build("/xhnsearch/search_v2").withString("type", type).withString("titile", title).navigation();
                    } else {
                        ARouter.getInstance().build("/xhnsearch/search").withString("type", type).withString("titile", title).navigation();
                    }
                    return true;
                }
            } else if (authorizer.equals("openGovermentLeader")) {
                String title = "";
                String type = "";

                // Missing title or type are forwarded as empty strings.
                if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                    title = uri.getQueryParameter("title");
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    type = uri.getQueryParameter("type");
                }
                ARouter.getInstance().build("/leader/commonactivity")
                        .withString("title",title)
                        .withString("type",type)
                        .navigation();
                return true;
            } else if (authorizer.equals("openComplaintsPage")) {
                // XiangWenService is loaded on every call and used without a null check; a failure
                // there is caught and gives false.
                VocServiceLoader.load(XiangWenService.class).openComplaintType();
                return true;
            } else if (authorizer.equals("openWitnessSubmitPage")) {
                // Permissions are requested against whatever activity is in the foreground. True
                // is returned right away, before the user answers; the submit page opens only from
                // onGranted.
                DexterExt.requestPermissions(ForegroundManager.getInstance().getCurrentActivity(),
                        DexterExt.toCollection(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                        new DexterExt.CheckPermissionCallback() {
                            @Override
                            public void onGranted() {
                                ARouter.getInstance().build("/video/witness/submit")
                                        .navigation();
                            }
                        });
                return true;
            } else if (authorizer.equals("openXiangYingSubmitPage")) {

                ARouter.getInstance().build("/xiangying/submit").navigation();
                return true;
            } else if (authorizer.equals("openPersonalCenter")) {

                ARouter.getInstance().build("/user/activityxhn").navigation();
                return true;

            } else if (authorizer.equals("openUserManagement")) {

                ARouter.getInstance().build("/user/managementactivity").navigation();
                return true;
            } else if (authorizer.equalsIgnoreCase("openMiniProgram")) {
                //跳转到小程序
                IUmengService umengService = RouteServiceManager.provide(IUmengService.class, "/social_sdk_library/custom_share_service");
                // RouteServiceManager may provide no service. Whether or not one handles the URI,
                // this branch ends at the final return false.
                if (umengService != null) {
                    umengService.handleUri(uri);
                }
            } else if (authorizer.equalsIgnoreCase("shareMiniProgram")) {
                //分享小程序
                IUmengService umengService = RouteServiceManager.provide(IUmengService.class, "/social_sdk_library/custom_share_service");
                if (umengService != null) {
                    umengService.decodeUri(uri);
                }
            } else if (authorizer.equals("jumpTab")) {
                String id = uri.getQueryParameter("id");
                // id must be a parsable int; a missing or non-numeric id throws into the catch.
                // After a successful post the branch still falls through to return false.
                RxBus.getDefault().post(new JumpTabMsgEvent(Integer.parseInt(id)));
            } else if (authorizer.equals("openShortVideoDetail")) {
                String params = uri.getQueryParameter("params");
                if (!TextUtils.isEmpty(params)) {
                    // params carries a JSON Witness. A status of -1 returns false without
                    // navigating. type=1 opens the author's home page by userid; any other type
                    // opens the player with a one-item list holding this video. This branch
                    // reaches the final return false even after navigating.
                    Witness video = GsonUtils.fromLocalJson(params, Witness.class);
                    if (video != null) {
                        if (video.status == -1) {
                            return false;
                        }
                        ArrayList<Witness> videos = new ArrayList<>();
                        videos.add(video);

                        Postcard postcard = null;
                        String type = uri.getQueryParameter("type");
                        if (!TextUtils.isEmpty(type) && type.equals("1")) { //主页
                            postcard = ARouter.getInstance().build("/witness/personal_home_page") //个人页面
                                    .withString("uid",video.userid);
                        } else { //默认去短视频播放列表
                            postcard = ARouter.getInstance().build("/video/witness/detail")
                                    .withString("witnessId",video.id)
                                    .withBoolean("isFromNewsList",true)
                                    .withSerializable("videoList", videos);
                        }

                        if (postcard != null) {
                            postcard.navigation();
                        }
                    } else {
                        MyToast.show(BaseApplication.INSTANCE, "视频数据出错");
                    }
                } else {
                    MyToast.show(BaseApplication.INSTANCE,"视频数据出错");
                }
            } else if (authorizer.equals("openShortVideoActivity")) {
                String params = uri.getQueryParameter("params");
                if (!TextUtils.isEmpty(params)) {
                }
            } else if (authorizer.equals("openCloudPayment")) {
                //云支付，未登录时先跳转登录
                String itemCode = uri.getQueryParameter("itemCode");
                if (!TextUtils.isEmpty(itemCode)) {
                    if (SharedPreferencesTools.isLogin()) {
                        CloudPaymentModel.create(itemCode).refresh();
                    } else {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
                return true;
            } else if (authorizer.equals("openCashier")) {
                String siteId = uri.getQueryParameter("siteId");
                String orderId = uri.getQueryParameter("orderId");
                // Both siteId and orderId are needed to open the cashier. As in the cloud-payment
                // branch, true is returned even when the parameter toast is shown.
                if (!TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(orderId)) {
                    ARouter.getInstance().build("/pay/cashier").withString("siteId",siteId).withString("orderId",orderId).navigation();
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
                return true;
            } else if (authorizer.equals("openMessageList")) {
                String message_type_id = uri.getQueryParameter("message_type_id");
                String tag_type_id = uri.getQueryParameter("tag_type_id");
                String need_login = uri.getQueryParameter("need_login");
                String title = uri.getQueryParameter("title");
                if (!TextUtils.isEmpty(message_type_id)) {
                    // The result comes from MessageUtil.openMessage. need_login is forwarded as
                    // the raw query string, and a missing tag_type_id or title is passed as null.
                    return MessageUtil.openMessage(message_type_id, tag_type_id, title, need_login, true);
                } else {
                    MyToast.show(BaseApplication.INSTANCE, "参数错误");
                }
            } else if (authorizer.equals("openPushList")) {
                //打开要闻推送列表
                ARouter.getInstance().build("/xhnnews/pushlist")
                        .withString("title","要闻推送")
                        .navigation();
                return true;
            } else if (authorizer.equals("openXiangWenComplaintList")) {
                String type = uri.getQueryParameter("type");
                String title = uri.getQueryParameter("title");
                // A missing type becomes "0", while title may still be null when passed to
                // openComplaintList.
                if (TextUtils.isEmpty(type)) {
                    type = "0";
                }
                VocServiceLoader.load(XiangWenService.class).openComplaintList(type, title);
                return true;
            } else if (authorizer.equals("openRiverChiefSearch")) {
                ARouter.getInstance().build("/riverchief/area").navigation();
                return true;
            } else if (authorizer.equals("openZhengWuDetail")) {
                String articleId = uri.getQueryParameter("articleId");
                // The detail opens only for a non-empty articleId; either way the branch ends at
                // the final return false.
                if (!TextUtils.isEmpty(articleId)) {
                    VocServiceLoader.load(XiangWenService.class).openWenZhengDetail(articleId);
                }
            } else if (authorizer.equals("openScan")) {
                // Only camera permission is needed here. The scanner opens with isJS false from
                // onGranted, and true is returned before the permission result arrives.
                DexterExt.requestPermissionWithSettings(ForegroundManager.getInstance().getCurrentActivity(),
                        Manifest.permission.CAMERA,
                        new DexterExt.CheckPermissionCallback() {
                            @Override
                            public void onGranted() {
                                ARouter.getInstance().build("/scan/activity")
                                        .withBoolean("isJS",false)
                                        .navigation();
                            }
                        }, true);
                return true;
            } else if (authorizer.equals("openArScan")) {
                DexterExt.requestPermissionWithSettings(ForegroundManager.getInstance().getCurrentActivity(),
                        Manifest.permission.CAMERA,
                        new DexterExt.CheckPermissionCallback() {
                            @Override
                            public void onGranted() {
                                // The callback reads the static unityArService and the context
                                // captured from this call. If no AR service was loaded, granting
                                // the permission does nothing.
                                IUnityArService service = SchemeUtil.unityArService;
                                if (service != null) {
                                    service.startArScan(context);
                                }
                            }
                        }, true);
                return true;
            }
        } catch (Exception e) {
            // Only a generic message plus the stack trace is logged; the URI itself is not
            // included, and the method then returns false.
            Logcat.E("Uri Parse Error");
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The two preference lists are parallel by index: the toast for allowscheme[i] is
     * allowschemetoast[i]. For example, with allowscheme [a, b] and toasts ["", "Leaving app"],
     * scheme b shows "Leaving app" and scheme a shows nothing.
     */
    private static void showSchemeToast(String scheme) {
        if (TextUtils.isEmpty(scheme)) return;

        List<String> allowscheme = SharedPreferencesTools.getAllowScheme();
        List<String> allowschemetoast = SharedPreferencesTools.getAllowSchemeToast();
        // Nothing is shown when either list is missing or the toast list is empty.
        if (allowscheme == null || allowschemetoast == null || allowschemetoast.size() <= 0) return;
        for (int i = 0; i < allowscheme.size(); i++) {
            if (allowscheme.get(i).equals(scheme)) { //存在
                // The bounds check allows the toast list to be shorter than the scheme list;
                // schemes without a matching toast entry stay silent.
                if (allowschemetoast.size() > i && !TextUtils.isEmpty(allowschemetoast.get(i))) {
                    MyToast.show(BaseApplication.INSTANCE, allowschemetoast.get(i));
                }
                // Only the first matching scheme entry is used; later duplicates are ignored.
                break;
            }
        }
    }

    /**
     * 去除首尾空白，并将xhnscheme替换为当前应用的scheme
     */
    public static String normalizeScheme(String scheme) {
        // Null or empty input is returned as-is, without trimming or rewriting.
        if (TextUtils.isEmpty(scheme)) {
            return scheme;
        }
        scheme = scheme.trim();
        if (scheme.contains("xhnscheme")) {
            scheme = scheme.replaceAll("xhnscheme", BaseApplication.INSTANCE.getString(R.string.app_ua_key));
        }
        return scheme;
    }

    /**
     * Returns true as soon as the scheme is on the allow-list, whatever handleUri reports. The URI
     * is always routed with the Application context, not an Activity.
     */
    public static boolean openAllowedScheme(String scheme) {
        scheme = normalizeScheme(scheme);
        List<String> allowscheme = SharedPreferencesTools.getAllowScheme();
        // Without a stored allow-list nothing is opened.
        if (allowscheme == null) return false;
        Uri uri = Uri.parse(scheme);
        for (int i = 0; i < allowscheme.size(); i++) {
            if (uri.getScheme() != null && uri.getScheme().equals(allowscheme.get(i))) {
                handleUri(BaseApplication.INSTANCE, uri);
                return true;
            }
        }
        return false;
    }
}
