/*
 * Keeps a per-question liked flag in the local XW_zan table and sends each like to the server.
 * isZanned reads only the local row, so it answers without any request.
 */
package cn.com.elrotor.mobile.wxhn.news.api.xiangwen;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_zan;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * Likes of xiangwen questions: sent to the server, and kept on this device so a question is
 * liked once.
 */
public class ZanApi {

    public static boolean isZanned(Context context, int questionId) {
        // Returns false when no row exists for the id, and also when a row exists with its flag
        // off.
        XW_zan zan = dao(context).queryForId(questionId);
        return zan != null && zan.isZan();
    }

    /**
     * Sends the like; it is kept here as soon as it is sent.
     */
    public static void submit(Context context, String questionId, String isNews, Messenger messenger) {
        // The local row is written first, before TableLoader.submit is called. createOrUpdate
        // replaces any row already stored for this id, so liking twice still leaves one row.
        XW_zan zan = new XW_zan();
        zan.setId(Integer.parseInt(questionId));
        zan.setIsZan(true);
        dao(context).createOrUpdate(zan);
        TableLoader.submit(context, "set_xiangwen_zan", TableLoader.params("id", questionId, "isNews", isNews), messenger);
    }

    private static RuntimeExceptionDao<XW_zan, Integer> dao(Context context) {
        return DBHelper.getHelper(context).getDBDao(XW_zan.class);
    }
}
