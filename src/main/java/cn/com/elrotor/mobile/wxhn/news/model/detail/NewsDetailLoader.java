/*
 * Starts a fresh load of one article and, in the same call, returns the copy the local database
 * already holds, so a screen can show something at once and then take the messenger's result.
 */
package cn.com.elrotor.mobile.wxhn.news.model.detail;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.News_detail;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * A leader's or column's article.
 */
public class NewsDetailLoader {

    /**
     * The stored article, or null; the fresh one comes to the messenger.
     */
    public static News_detail getNewsDetail(Context context, String newsId, String sourceId, String zt, Messenger messenger) {
        TableLoader.load(context, "get_news_detail", TableLoader.params("id", newsId, "sourceid", sourceId, "zt", zt), News_detail.class, 0, messenger);
        RuntimeExceptionDao<News_detail, Integer> dao = DBHelper.getHelper(context).getDBDao(News_detail.class);
        // The stored row is keyed by the numeric id, so a newsId that is not a decimal integer
        // throws NumberFormatException, after the load has already been requested.
        return dao.queryForId(Integer.parseInt(newsId));
    }
}
