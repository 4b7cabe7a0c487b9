/*
 * Delegates to XiangWenMainLoader.load with the same arguments, so this page and the main page
 * show the same stored rows and make the same request.
 */
package cn.com.elrotor.mobile.wxhn.news.data.model;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.news.data.loader.XiangWenMainLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_main;

import java.util.List;

/**
 * The xiangwen questions of the news tab's xiangwen page: the same list as its main page.
 */
public class XiangWenLoader {

    public static List<XW_main> load(Context context, Messenger messenger) {
        return XiangWenMainLoader.load(context, messenger);
    }
}
