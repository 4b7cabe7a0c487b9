/*
 * Starts a get_xiangwen_detail request for one question. It then reads and returns that question's
 * stored XW_detail row, so the caller has something to show before the request's reply reaches the
 * messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.api.xiangwen;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_detail;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * A xiangwen question with everything its page shows.
 */
public class NewsDetailApi {

    /**
     * The stored question, or null; the fresh one comes to the messenger.
     */
    public static XW_detail getDetail(Context context, String questionId, String isNews, Messenger messenger) {
        TableLoader.load(context, "get_xiangwen_detail", TableLoader.params("id", questionId, "isNews", isNews), XW_detail.class, 0, messenger);
        RuntimeExceptionDao<XW_detail, Integer> dao = DBHelper.getHelper(context).getDBDao(XW_detail.class);
        // XW_detail is keyed by the question id itself, so questionId must parse as an int. For
        // example, "abc" throws NumberFormatException, but only after the request above has been
        // started.
        return dao.queryForId(Integer.parseInt(questionId));
    }
}
