/*
 * Starts a get_zhuanti request for one topic, then returns that topic's stored Zhuanti row so the
 * page can show it while the request's reply goes to the messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.api.zhuanti;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * A topic: its head, its sections (tagList) and their news.
 */
public class ZhuantiApi {

    /**
     * The stored topic, or null; the fresh one, with its sections, comes to the messenger.
     */
    public static Zhuanti loadZhuanti(Context context, int topicId, Messenger messenger) {
        TableLoader.load(context, "get_zhuanti", TableLoader.params("id", String.valueOf(topicId)), Zhuanti.class, 0, messenger);
        RuntimeExceptionDao<Zhuanti, Integer> dao = DBHelper.getHelper(context).getDBDao(Zhuanti.class);
        // topicId is also the Zhuanti table's id, so a topic that was never stored yields null
        // here.
        return dao.queryForId(topicId);
    }
}
