/*
 * Turns a push payload into in-app navigation. parsePushMessage reads the type, id, classid, from,
 * url and param fields, using defaults for any that are missing or malformed. It reports an
 * "open_push_news" event, then calls openPushTarget. openPushTarget picks an ARouter route from
 * the message type, fills in its extras and starts it as a new task. The result is true only when
 * a route was built and navigated to.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.wxhn.statistical.MonitorManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息类型：0新闻，1专题，2图集，6自定义链接，13（跳转 param 中的 jump_url），14新闻详情（isAtlas）
 */

public final class UMengMessageParserUtil {
    /**
     * Private constructor, because the class exposes only static methods.
     */
    private UMengMessageParserUtil() {

    }

    /**
     * Builds at most one Postcard. The switch handles types 1, 2, 6 and 13, and the block after it
     * handles 0 and 14. Any other type returns false and logs the parameter error.
     */
    private static boolean openPushTarget(int newsID, int classid, int type,
                                          int from, String url, String title, String param) {
        Postcard bundle = null;
        switch (type) {
            case 1://专题
                if (newsID != 0) {
                    bundle = ARouter.getInstance().build("/xhnnews/zhuanti");
                    bundle.withString("title", title)
                            .withString("id", String.valueOf(newsID))
                            .withString("from", String.valueOf(from))
                            .withString("pic", url);
                }
                break;
            case 2://图集
                if (newsID != 0) {
                    bundle = ARouter.getInstance().build("/xhnnews/gallery");
                    bundle.withString("title", title).withString("classid", "" + classid)
                            .withString("ID", String.valueOf(newsID)).withString("serverFrom", String.valueOf(from))
                            .withString("url", url);
                }
                break;
            case 6://自定义链接
                // The parser defaults url to "", so a push without a url builds no route for type
                // 6.
                if (!"".equals(url)) {
                    bundle = ARouter.getInstance().build("/social_sdk_library/web");
                    bundle.withString("title", title)
                            .withString("url", url);
                }
                break;
            case 13:
                if (!TextUtils.isEmpty(param)) {
                    String jump_url = "";
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        jump_url = jsonObject.getString("jump_url");
                        // The web route is built only when jump_url is non-empty and
                        // SchemeUtil.openAllowedScheme returns false. When it returns true, no
                        // Postcard is built here, so this method returns false.
                        if (!"".equals(jump_url)&&!SchemeUtil.openAllowedScheme(jump_url)) {
                            bundle = ARouter.getInstance().build("/social_sdk_library/web");
                            bundle.withString("url", jump_url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 0:
            case 14:
            default:
                break;

        }
        // Types 0 and 14 both open the news detail page, and 14 also adds isAtlas 14. For example,
        // type 14 with id 123 routes to "/xhnnews/detail" with newsID "123" and isAtlas 14.
        if (newsID != 0) {
            if (type == 0 || type == 14) {
                bundle = ARouter.getInstance().build("/xhnnews/detail");
                bundle.withString("newsID", String.valueOf(newsID))
                        .withString("title", title)
                        .withInt("zt", 0)
                        .withString("classid", String.valueOf(classid))
                        .withString("from", String.valueOf(from))
                        .withBoolean("dontShowDingyue", true);
                if (type == 14) {
                    bundle.withInt("isAtlas", 14);
                }
            }
        }
        if (null != bundle) {
            // navigation() gets no context here, and Android requires FLAG_ACTIVITY_NEW_TASK to
            // start an activity from outside an activity context.
            bundle.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            return true;
        } else {
            Logcat.I("推送参数错误");
        }
        return false;
    }

    /**
     * A null or empty title becomes "" before it is reported or passed along.
     */
    public static boolean parsePushMessage(String message, String title) {
        title = TextUtils.isEmpty(title) ? "" : title;
        JSONObject object = null;
        try {
            // If message is not valid JSON, object stays null. Every getString below then throws,
            // the exception is caught, and all fields keep their defaults, so type -1 opens
            // nothing and false is returned.
            object = new JSONObject(message);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //type
        int type = -1;
        try {
            // Each field is read as a string and parsed, so {"type":"2","id":"88"} gives type 2
            // and newsID 88. A non-numeric value leaves the default -1.
            type = Integer.parseInt(object.getString("type"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        //id
        int newsID = -1;
        try {
            newsID = Integer.parseInt(object.getString("id"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        //classid
        int classid = -1;
        try {
            classid = Integer.parseInt(object.getString("classid"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        //from
        int from = 0;
        try {
            // Unlike the other numeric fields, from defaults to 0.
            from = Integer.parseInt(object.getString("from"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        //url
        String url = "";
        try {
            url = object.getString("url");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //param
        String param = "";
        try {
            param = object.getString("param");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MonitorManager monitor = Monitor.getManager();
        // The event is reported before navigation, so it is recorded even when no target can be
        // opened.
        monitor.reportEventWithParams("open_push_news",
                Monitor.buildParams(new Pair<String, String>("title", title)
                        , new Pair<String, String>("push_type", String.valueOf(type))
                        , new Pair<String, String>("push_news_id", String.valueOf(newsID))));
        return openPushTarget(newsID, classid, type, from, url, title, param);
    }
}
