/*
 * Starts one page of a keyword search over the questions, stored as Wenzheng_item rows; the caller
 * hears of results only through the messenger.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.api.request;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;

/**
 * Searches the government questions by a keyword.
 */
public class WenzhengSearchApi {

    public static void search(Context context, String keyword, String page, Messenger messenger) {
        // The page must be decimal text, so "2" becomes 2; null or other text throws
        // NumberFormatException before any request.
        TableLoader.load(context, "search_wenzheng", TableLoader.params("keyword", keyword), Wenzheng_item.class, Integer.parseInt(page), messenger);
    }
}
