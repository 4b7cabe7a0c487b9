/*
 * Starts a get_xiangyin_main request and returns the page's single stored XY_home row, or null
 * when none is stored yet. getHeads and getItems then turn that row's arr and data JSON text into
 * typed lists. Call load first and pass its non-null result on; both getters dereference home.
 */
package cn.com.elrotor.mobile.wxhn.news.data.xiangying;

import android.content.Context;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.common.db.tables.XY_home;
import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_head;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_item;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The xiangying page's data: its head items (arr) and list items (data), both JSON lists.
 */
public class XiangYingDataLoader {
    /**
     * The one stored row of the page's data.
     */
    private static final int HOME_ID = 1;

    /**
     * The stored data, or null; the fresh one comes to the messenger.
     */
    public static XY_home load(Context context, Messenger messenger) {
        TableLoader.load(context, "get_xiangyin_main", TableLoader.params(), XY_home.class, 0, messenger);
        RuntimeExceptionDao<XY_home, Integer> dao = DBHelper.getHelper(context).getDBDao(XY_home.class);
        return dao.queryForId(HOME_ID);
    }

    public static List<XY_home_head> getHeads(XY_home home) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds XY_home_head
        // objects rather than generic maps.
        return fromJson(home.getArr(), new TypeToken<List<XY_home_head>>() {
        }.getType());
    }

    public static List<XY_home_item> getItems(XY_home home) {
        return fromJson(home.getData(), new TypeToken<List<XY_home_item>>() {
        }.getType());
    }

    private static <T> List<T> fromJson(String json, Type type) {
        // Empty or null text, and JSON that is literally null, all give an empty list, so callers
        // can loop without a null check. Malformed JSON throws Gson's JsonSyntaxException.
        List<T> items = TextUtils.isEmpty(json) ? null : new Gson().<List<T>>fromJson(json, type);
        return items == null ? new ArrayList<T>() : items;
    }
}
