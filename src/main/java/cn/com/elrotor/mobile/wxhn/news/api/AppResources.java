/*
 * Reads a gallery's article and pictures from the local database. loadNewsDetail starts a fresh
 * get_news_detail load, whose result goes to the messenger, and returns the row already stored
 * under the numeric id. That row may be null the first time an article is opened.
 */
package cn.com.elrotor.mobile.wxhn.news.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.News_detail;
import cn.com.elrotor.mobile.wxhn.news.db.Tuji;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

/**
 * A gallery's article and pictures.
 */
public class AppResources {

    /**
     * The stored article, or null; the fresh one comes to the messenger.
     */
    public static News_detail loadNewsDetail(Context context, String newsId, String topicId, String classId, String zt,
                                             Messenger messenger) {
        // The four values are sent as request parameters id, tid, classid and zt, and the result
        // is delivered as page 0.
        TableLoader.load(context, "get_news_detail", TableLoader.params("id", newsId, "tid", topicId, "classid", classId, "zt", zt), News_detail.class, 0, messenger);
        RuntimeExceptionDao<News_detail, Integer> dao = DBHelper.getHelper(context).getDBDao(News_detail.class);
        // newsId must be decimal integer text, or parseInt throws NumberFormatException. The
        // method returns whatever is stored at call time.
        return dao.queryForId(Integer.parseInt(newsId));
    }

    /**
     * The stored pictures of the gallery.
     */
    public static List<Tuji> loadTujiList(Context context, String newsId) {
        RuntimeExceptionDao<Tuji, Integer> dao = DBHelper.getHelper(context).getDBDao(Tuji.class);
        // Pictures are matched where forID equals the article id text; if none match, the list is
        // empty.
        return dao.queryForEq("forID", newsId);
    }
}
