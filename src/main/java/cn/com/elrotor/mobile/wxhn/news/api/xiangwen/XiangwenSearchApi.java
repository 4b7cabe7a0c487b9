/*
 * Starts a search_xiangwen request for one page of questions matching the keyword, with XW_list as
 * the row type. Nothing is returned, so results arrive only through the messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.api.xiangwen;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_list;

/**
 * Searches the xiangwen questions by a keyword.
 */
public class XiangwenSearchApi {

    public static void search(Context context, String keyword, int page, Messenger messenger) {
        TableLoader.load(context, "search_xiangwen", TableLoader.params("keyword", keyword), XW_list.class, page, messenger);
    }
}
