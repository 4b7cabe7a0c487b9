/*
 * Loads a news article and reads its related news and pictures from the local database.
 * getNewsDetail starts a get_news_detail load for the messenger and returns the row already stored
 * under the numeric id. The other getters only read rows linked by forID. parseRelatad turns the
 * article's relatad JSON into objects.
 */
package cn.com.elrotor.mobile.wxhn.news.api;

import android.content.Context;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.NewsDetailRelatad;
import cn.com.elrotor.mobile.wxhn.news.db.News_detail;
import cn.com.elrotor.mobile.wxhn.news.db.Related_news;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * A news article, with its related news and its pictures.
 */
public class NewsDetailApi {

    /**
     * The stored article, or null; the fresh one comes to the messenger.
     */
    public static News_detail getNewsDetail(Context context, String id, String newsId, String classId, String zt,
                                            Messenger messenger) {
        // Plain news is requested with isxy 0.
        return getNewsDetail(context, id, newsId, classId, zt, messenger, false);
    }

    /**
     * The same for a xiangying post (isXy), which the server keeps apart.
     */
    public static News_detail getNewsDetail(Context context, String id, String newsId, String classId, String zt,
                                            Messenger messenger, boolean isXy) {
        // isXy becomes isxy "1" or "0" in the request; the other parameters match the gallery's
        // detail load.
        TableLoader.load(context, "get_news_detail", TableLoader.params("id", id, "tid", newsId, "classid", classId, "zt", zt, "isxy", isXy ? "1" : "0"), News_detail.class, 0, messenger);
        RuntimeExceptionDao<News_detail, Integer> dao = DBHelper.getHelper(context).getDBDao(News_detail.class);
        // id must parse as an int, or NumberFormatException is thrown. The result is null when no
        // row with that id is stored yet.
        return dao.queryForId(Integer.parseInt(id));
    }

    /**
     * The stored related news of the article.
     */
    public static List<Related_news> getRelatedNews(Context context, String newsId) {
        RuntimeExceptionDao<Related_news, Integer> dao = DBHelper.getHelper(context).getDBDao(Related_news.class);
        // Related news rows are matched where forID equals the given id text.
        return dao.queryForEq("forID", newsId);
    }

    /**
     * The stored pictures of the article.
     */
    public static List<IMG> getImages(Context context, String articleId) {
        RuntimeExceptionDao<IMG, Integer> dao = DBHelper.getHelper(context).getDBDao(IMG.class);
        // Picture rows are matched the same way, by forID.
        return dao.queryForEq("forID", articleId);
    }

    /**
     * The related news of an article (its relatad, a JSON list).
     */
    public static List<NewsDetailRelatad> parseRelatad(String json) {
        // Empty or null JSON gives an empty list; malformed JSON makes Gson throw
        // JsonSyntaxException.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // NewsDetailRelatad objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<NewsDetailRelatad>>() {
        }.getType());
    }
}
