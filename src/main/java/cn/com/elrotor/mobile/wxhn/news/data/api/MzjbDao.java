/*
 * Starts a get_xiangwen_mzjb request for the given page, then returns that page of stored XW_mzjb
 * rows, PAGE_SIZE long. The caller shows these stored rows until the request's reply reaches the
 * messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.data.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_mzjb;

import java.util.List;

/**
 * The "people's weekly" hot questions of the xiangwen platform, page by page.
 */
public class MzjbDao {

    public static List<XW_mzjb> loadMzjb(Context context, int page, Messenger messenger) {
        TableLoader.load(context, "get_xiangwen_mzjb", TableLoader.params(), XW_mzjb.class, page, messenger);
        return TableLoader.stored(context, XW_mzjb.class, page, TableLoader.PAGE_SIZE);
    }
}
