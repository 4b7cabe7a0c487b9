/*
 * Starts a get_xiangwen_my_reply request for one page, sending the oauth_token stored in AppPrefs,
 * then returns that page of stored XW_my_pinglun rows. The request's reply goes to the messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_my_pinglun;

import java.util.List;

/**
 * The xiangwen replies of the signed-in user, page by page.
 */
public class ReplyLoader {

    public static List<XW_my_pinglun> load(Context context, int page, Messenger messenger) {
        TableLoader.load(context, "get_xiangwen_my_reply", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token")), XW_my_pinglun.class, page, messenger);
        return TableLoader.stored(context, XW_my_pinglun.class, page, TableLoader.PAGE_SIZE);
    }
}
