/*
 * Maps a BaseRouter's isAtlas code to an ARouter destination and its extras. buildPostcard returns
 * a Postcard for codes that open a page. It returns null for codes that do nothing or that act
 * right away by navigating, posting an RxBus event or showing a toast. The gallery, topic, web and
 * default detail cases also log an Umeng event when that service loads. navigate is the public
 * entry: it builds the postcard and navigates only when one came back and the static skipRouting
 * flag is false.
 */
package cn.com.elrotor.mobile.common.router;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.autoservice.umeng.IUmengService;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.db.tables.XY_list;
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * 根据 {@link BaseRouter} 的类型构建 ARouter 跳转
 */
public class IntentUtil {

    /**
     * 控制是否跳转Activity
     */
    public static boolean skipRouting = false;

    /**
     * Tests isAtlas against each known code in turn and falls through to the generic news detail
     * route for any other value, for example 0, 5 or 14. A null context or router returns null
     * before any side effect.
     */
    private static Postcard buildPostcard(Context context, BaseRouter baseRouter) {
        if (null == context || null == baseRouter) {
            return null;
        }

        int isAtlas = baseRouter.isAtlas;

        // 图集
        if (isAtlas == 1) {
            // Gallery page gets the news id under ID and the source under serverFrom, names that
            // differ from the topic and detail routes, so each receiving page must read its own
            // keys.
            Postcard postcard = ARouter.getInstance().build("/xhnnews/gallery").withString("title", baseRouter.title)
                    .withString("ID", baseRouter.newsId)
                    .withString("classid", baseRouter.classId)
                    .withString("absContent", baseRouter.absContent)
                    .withString("url", baseRouter.url)
                    .withString("pic", baseRouter.smallPicUrl)
                    .withInt("zt", baseRouter.zt)
                    .withInt("IsBigPic", baseRouter.IsBigPic)
                    .withString("BigPic", baseRouter.BigPic)
                    .withString("serverFrom", String.valueOf(baseRouter.from));
            // The Umeng service is loaded on each call and may be absent; routing still goes ahead
            // without the analytics event.
            IUmengService umengService = VocServiceLoader.load(IUmengService.class);
            if(umengService != null){
                umengService.onEvent("news_detail", umengService.buildEventParams(new Pair<>("title", baseRouter.title),
                        new Pair<>("news_id", baseRouter.newsId),
                        new Pair<>("class_id", baseRouter.classId)));
            }
            return postcard;

        }
        // 专题
        if (isAtlas == 2) {
            // Topic page receives the news id under lowercase id and the source under from.
            Postcard postcard = ARouter.getInstance().build("/xhnnews/zhuanti")
                    .withString("title", baseRouter.title)
                    .withString("pic", baseRouter.smallPicUrl)
                    .withLong("publishTime", baseRouter.publishTime)
                    .withString("classCn", baseRouter.classCn)
                    .withInt("IsBigPic", baseRouter.IsBigPic)
                    .withString("from", String.valueOf(baseRouter.from))
                    .withString("BigPic", baseRouter.BigPic)
                    .withString("id", baseRouter.newsId);
            IUmengService umengService = VocServiceLoader.load(IUmengService.class);
            if(umengService != null){
                umengService.onEvent("zhuanti_detail", umengService.buildEventParams(new Pair<>("title", baseRouter.title),
                        new Pair<>("class_id", baseRouter.classId)));
            }
            return postcard;
        }
        // 推荐视频，直接跳转
        if (isAtlas == 4) {
            // Navigates at once and returns null, so navigate does nothing more and skipRouting
            // has no effect on this case.
            ARouter.getInstance().build("/xhnnews/recommended_videos")
                    .withString("title", "推荐视频")
                    .withString("classId", baseRouter.classId)
                    .withString("newsId", baseRouter.newsId)
                    .withString("from", baseRouter.from + "")
                    .navigation();
            return null;
        }

        // 网页
        if (isAtlas == 6 || isAtlas == 7 || isAtlas == 3 || isAtlas == 10) {
            if (!TextUtils.isEmpty(baseRouter.url)) {
                /*
                 * 可由 scheme 打开的 url 不跳转网页
                 */
                Postcard postcard = null;
                // When SchemeUtil.openAllowedScheme returns true the postcard stays null, so no
                // web page is opened, though the event below may still be logged.
                if (!SchemeUtil.openAllowedScheme(baseRouter.url)) {
                    postcard = ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", baseRouter.url)
                            .withString("title", baseRouter.title)
                            .withString("content", baseRouter.absContent)
                            .withLong("publishTime", baseRouter.publishTime)
                            .withString("classCn", baseRouter.classCn)
                            .withString("pic", baseRouter.smallPicUrl)
                            .withInt("IsBigPic", baseRouter.IsBigPic)
                            .withString("BigPic", baseRouter.BigPic);
                }
                // The news_detail event for web codes is logged only when newsId equals "-1".
                if (!TextUtils.isEmpty(baseRouter.newsId) && "-1".equals(baseRouter.newsId)){
                    IUmengService umengService = VocServiceLoader.load(IUmengService.class);
                    if(umengService != null){
                        umengService.onEvent("news_detail", umengService.buildEventParams(new Pair<>("title", baseRouter.title),
                                new Pair<>("news_id", baseRouter.newsId),
                                new Pair<>("class_id", baseRouter.classId)));
                    }
                }
                return postcard;

            }
            return null;
        }
        // 不跳转
        if (isAtlas == 9) {
            return null;
        }

        // Posts JumpXiangWenEvent on the default RxBus for a subscriber to handle and returns
        // null, so nothing is navigated from here.
        if (isAtlas == 11) {
            RxBus.getDefault().post(new JumpXiangWenEvent());
            return null;
        }

        // 不跳转
        if (isAtlas == 12 || isAtlas == 13) {
            return null;
        }

        // 党报头版
        if (isAtlas == 33) {
            // Opens the first-level column page in second-column mode with a fixed parent name,
            // the router's classId as parent id and its top picture.
            return ARouter.getInstance().build("/xhnnews/cloumn/first").withBoolean("isSecondColumn", true)
                    .withString("ParentName", "党报头版")
                    .withString("ParentID", String.valueOf(baseRouter.classId))
                    .withString("topPic", baseRouter.toppic);
        }
        if (isAtlas == 15) {
            // Only the column whose id equals XY_list.COLUMN_ID gets its own page keyed by
            // columnId; any other column opens the same page as code 33 but titled with the
            // router's title.
            if (baseRouter.columnId == XY_list.COLUMN_ID) {
                return ARouter.getInstance().build("/xhnnews/xiangying/cloumn").withString("ParentName", baseRouter.title).withString("ParentID", String.valueOf(baseRouter.columnId));
            }
            return ARouter.getInstance().build("/xhnnews/cloumn/first").withBoolean("isSecondColumn", true)
                    .withString("ParentName", baseRouter.title)
                    .withString("ParentID", String.valueOf(baseRouter.classId))
                    .withString("topPic", baseRouter.toppic);
        }
        //投诉
        if (isAtlas == 16) {
            // Complaint page takes columnId, not classId, as its classid extra.
            return ARouter.getInstance().build("/zhengwu/tousubaoliao")
                    .withString("title", baseRouter.title)
                    .withString("classid", String.valueOf(baseRouter.columnId));

        }
        if (isAtlas == 17) {
            // Unlike the other routes, columnId is sent here as an int rather than a String.
            return ARouter.getInstance().build("/xhnnews/xiangying/show")
                    .withString("title", baseRouter.title)
                    .withString("classId", baseRouter.classId)
                    .withInt("columnId", baseRouter.columnId);

        }
        //河长制
        if (isAtlas == 18) {
            // River chief area page takes no extras from the router.
            return ARouter.getInstance().build("/riverchief/area");

        }
        // 不跳转
        if (isAtlas == 19) {
            return null;
        }
        //专题
        if (isAtlas == 20) {
            // newsId is passed on as topic_id together with the url.
            return ARouter.getInstance().build("/xhntopic/detail")
                    .withString("url", baseRouter.url)
                    .withString("topic_id", baseRouter.newsId);
        }

        // 视频，直接跳转
        if (isAtlas == 21) {
            // witnessJson is parsed into a Witness and wrapped in a one-item list; navigation
            // happens only when parsing gives a non-null Witness, an empty json shows a toast
            // instead, and null is returned in every case.
            if (!TextUtils.isEmpty(baseRouter.witnessJson)) {

                Witness witness = GsonUtils.fromLocalJson(baseRouter.witnessJson, Witness.class);

                ArrayList<Witness> witnesses = new ArrayList<>();

                witnesses.add(witness);

                if (witness != null){

                    // The list is passed under "videoList" as a serializable extra.
                    ARouter.getInstance().build("/video/witness/detail").withString("witnessId",witness.id).withSerializable("videoList", witnesses).withBoolean("isFromNewsList",true).navigation();

                }

            } else {
                MyToast.show(BaseApplication.INSTANCE, "视频数据出错");
            }
            return null;
        }

        // Default news detail for every other code; isAtlas itself is also sent as an extra, so a
        // code such as 5 reaches the detail page unchanged.
        Postcard postcard = ARouter.getInstance().build("/xhnnews/detail").withString("newsID", baseRouter.newsId)
                .withString("classid", baseRouter.classId)
                .withString("channleId", String.valueOf(baseRouter.columnId))
                .withString("title", baseRouter.title)
                .withString("pic", baseRouter.smallPicUrl)
                .withString("Url", baseRouter.url)
                .withInt("zt", baseRouter.zt)
                .withInt("flag", baseRouter.flag)
                .withInt("isAtlas", baseRouter.isAtlas)
                .withInt("IsBigPic", baseRouter.IsBigPic)
                .withString("BigPic", baseRouter.BigPic)
                .withString("from", String.valueOf(baseRouter.from))
        ;
        IUmengService umengService = VocServiceLoader.load(IUmengService.class);
        if(umengService != null){
            umengService.onEvent("news_detail", umengService.buildEventParams(new Pair<>("title", baseRouter.title),
                    new Pair<>("news_id", baseRouter.newsId),
                    new Pair<>("class_id", baseRouter.classId)));
        }
        return postcard;

    }


    /**
     * 构建跳转，未设置 skipRouting 时执行跳转
     *
     * @param context
     * @param baseRouter
     */
    public static void navigate(Context context, BaseRouter baseRouter) {
        // Null arguments return early without building anything.
        if (context == null || baseRouter == null) {
            return;
        }
        Postcard postcard = buildPostcard(context, baseRouter);
        // A null postcard means the case needs no page or has already acted itself; skipRouting
        // only holds back routes that come back as postcards.
        if (postcard != null && !skipRouting) {
            postcard.navigation();
        }
    }




}
