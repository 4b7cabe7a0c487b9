/*
 * Starts one page of the questions the signed-in user posted, keyed by the stored oauth_token and
 * stored as Wenzheng_item rows; the result reaches only the messenger.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;

/**
 * A page of the questions the signed-in user posted.
 */
public class PostedComplaintApi {

    public static void request(Context context, String page, Messenger messenger) {
        // Shares Wenzheng_item with the list and search loaders; the page is parsed first, so bad
        // text throws before loading.
        TableLoader.load(context, "get_wenzheng_my", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token")), Wenzheng_item.class, Integer.parseInt(page), messenger);
    }
}
