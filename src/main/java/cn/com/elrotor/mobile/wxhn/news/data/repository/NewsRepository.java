/*
 * Loads a leader column's news through NewsApi.loadNews and writes back a single changed News_list
 * row, such as one whose hits were raised after a tap.
 */
package cn.com.elrotor.mobile.wxhn.news.data.repository;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.news.api.NewsApi;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

/**
 * The news of a leader's column, and the stored copy of a read item.
 */
public class NewsRepository {

    public static List<News_list> getNewsList(Context context, String columnId, int pageSize, int page, Messenger messenger) {
        // sourceType is fixed at 1 here, unlike NewsListLoader, which takes it from its caller.
        return NewsApi.loadNews(context, columnId, pageSize, page, messenger, 1);
    }

    /**
     * Stores the item as it is now, e.g. after its hits changed.
     */
    public static void updateNews(Context context, News_list news) {
        RuntimeExceptionDao<News_list, Integer> dao = DBHelper.getHelper(context).getDBDao(News_list.class);
        // createOrUpdate inserts the item when no row has its id yet, and otherwise overwrites
        // every column of that row.
        dao.createOrUpdate(news);
    }
}
