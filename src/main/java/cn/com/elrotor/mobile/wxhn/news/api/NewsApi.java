package cn.com.elrotor.mobile.wxhn.news.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;

import java.util.List;

/**
 * The news lists of the CGI API: a column's news and the pushed news.
 */
public class NewsApi {

    /**
     * A page of a column's news: the column's stored page now, the fresh one through the
     * messenger. The source type tells the kind of column (0 news, 1 leader, 2 open government, 4
     * topic).
     */
    public static List<News_list> loadNews(Context context, String classId, int pageSize, int page, Messenger messenger,
                                           int sourceType) {
        TableLoader.load(context, "get_news_list", TableLoader.params("classid", classId, "pagesize", String.valueOf(pageSize),
                "sourcetype", String.valueOf(sourceType)), News_list.class, page, messenger);
        return TableLoader.stored(context, News_list.class, page, pageSize, "ClassID", classId);
    }

    /**
     * A page of the pushed news, the newest first after the given top id.
     */
    public static void getPushList(Context context, int topId, int page, Messenger messenger) {
        TableLoader.load(context, "get_push_list", TableLoader.params("topid", String.valueOf(topId)), News_list.class, page, messenger);
    }
}
