/*
 * Starts a get_xiangwen_jzxd request for the given page, then returns that page of stored XW_jzxd
 * rows, PAGE_SIZE long. The caller shows these stored rows until the request's reply reaches the
 * messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.data.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_jzxd;

import java.util.List;

/**
 * The "solved at once" hot questions of the xiangwen platform, page by page.
 */
public class JzxdDao {

    public static List<XW_jzxd> loadJzxd(Context context, int page, Messenger messenger) {
        TableLoader.load(context, "get_xiangwen_jzxd", TableLoader.params(), XW_jzxd.class, page, messenger);
        return TableLoader.stored(context, XW_jzxd.class, page, TableLoader.PAGE_SIZE);
    }
}
