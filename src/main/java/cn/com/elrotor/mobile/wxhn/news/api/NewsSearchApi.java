/*
 * Starts a search_news load for a keyword and page. Matching news arrive as News_list rows through
 * the messenger, and nothing is returned.
 */
package cn.com.elrotor.mobile.wxhn.news.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;

/**
 * Searches the news by a keyword.
 */
public class NewsSearchApi {

    public static void search(Context context, String keyword, int page, Messenger messenger) {
        TableLoader.load(context, "search_news", TableLoader.params("keyword", keyword), News_list.class, page, messenger);
    }
}
