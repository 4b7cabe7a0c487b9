/*
 * Fetches the area tree into the local store, then serves it from there by parent id or by single
 * id through an ORMLite DAO. The two load overloads differ only in their second argument: a
 * Messenger starts the fetch, an int reads one level. The reads query only the store, so they find
 * nothing until a fetch has stored rows.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.area;

import android.content.Context;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.area.AreaTree;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

/**
 * The tree of areas: fetched as a whole, then read level by level.
 */
public class AreaTreeLoader {

    /**
     * Fetches the whole tree and stores it; the messenger, when given, hears when it is done.
     */
    public static void load(Context context, Messenger messenger) {
        TableLoader.load(context, "get_area_tree", TableLoader.params(), AreaTree.class, 0, messenger);
    }

    /**
     * The stored areas under the given one.
     */
    public static List<AreaTree> load(Context context, int parentId) {
        // Matches the parent_id column of AreaTree; an id with no children gives an empty list.
        return dao(context).queryForEq("parent_id", parentId);
    }

    /**
     * The stored area of the given id, or null.
     */
    public static AreaTree loadAreaTree(Context context, String areaId) {
        // An id such as "12" is parsed to 12; non-numeric text throws NumberFormatException, and
        // an id that is not stored gives null.
        return TextUtils.isEmpty(areaId) ? null : dao(context).queryForId(Integer.parseInt(areaId));
    }

    private static RuntimeExceptionDao<AreaTree, Integer> dao(Context context) {
        return DBHelper.getHelper(context).getDBDao(AreaTree.class);
    }
}
