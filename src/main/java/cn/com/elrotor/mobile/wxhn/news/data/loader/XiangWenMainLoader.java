/*
 * Starts a get_xiangwen_main request, then returns the first PAGE_SIZE stored XW_main rows. There
 * is only ever page 0, and the request's reply goes to the messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_main;

import java.util.List;

/**
 * The xiangwen platform's latest questions, for its main page.
 */
public class XiangWenMainLoader {

    public static List<XW_main> load(Context context, Messenger messenger) {
        TableLoader.load(context, "get_xiangwen_main", TableLoader.params(), XW_main.class, 0, messenger);
        return TableLoader.stored(context, XW_main.class, 0, TableLoader.PAGE_SIZE);
    }
}
