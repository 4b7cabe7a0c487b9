/*
 * Keeps the user's saved questions as XW_shoucang rows in the local database and never contacts
 * the server. Rows are matched by their DID column, which holds the question id, not by the
 * table's generated id.
 */
package cn.com.elrotor.mobile.wxhn.news.data.api;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_detail;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_shoucang;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

/**
 * The xiangwen questions the user saved, kept on this device.
 */
public class CollectApi {

    public static List<XW_shoucang> getCollects(Context context) {
        return dao(context).queryForAll();
    }

    public static boolean isCollected(Context context, int questionId) {
        // Returns true when at least one row has this question's DID.
        return !dao(context).queryForEq("DID", questionId).isEmpty();
    }

    /**
     * Creates a new row on every call without checking for an existing one, so saving twice stores
     * two rows. The result is true only when exactly one row was inserted.
     */
    public static boolean addCollect(Context context, XW_detail detail) {
        XW_shoucang collect = new XW_shoucang();
        collect.setDID(detail.getId());
        collect.setIsNews(detail.getIsNews());
        collect.setTitle(detail.getTitle());
        return dao(context).create(collect) == 1;
    }

    public static boolean removeCollect(Context context, int questionId) {
        // Deletes every row with this DID, duplicates included. The result is false when nothing
        // was deleted.
        List<XW_shoucang> collects = dao(context).queryForEq("DID", questionId);
        return dao(context).delete(collects) > 0;
    }

    private static RuntimeExceptionDao<XW_shoucang, Integer> dao(Context context) {
        return DBHelper.getHelper(context).getDBDao(XW_shoucang.class);
    }
}
