/*
 * Starts a fetch of the government page's data, returns the single stored ZhengwuMain row, and
 * turns that row's JSON news text into ZhengwuMainLbo lists. The two methods work in sequence:
 * callers read getNews or getNews_top from the row that loadMain returns and pass that text to
 * toLboList.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.api.remote;

import android.content.Context;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuMain;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuMainLbo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The government page's news: its banner and its top news, stored as JSON lists.
 */
public class ZhengwuMainApi {
    /**
     * The one stored row of the page's data.
     */
    private static final int MAIN_ID = 1;

    public static ZhengwuMain loadMain(Context context, Messenger messenger) {
        // The fetch is started first; the row returned below is whatever the store holds when
        // queryForId runs.
        TableLoader.load(context, "get_zhengwu_main", TableLoader.params(), ZhengwuMain.class, 0, messenger);
        RuntimeExceptionDao<ZhengwuMain, Integer> dao = DBHelper.getHelper(context).getDBDao(ZhengwuMain.class);
        // queryForId returns null when no row has id 1, so a call on an empty store can give null.
        return dao.queryForId(MAIN_ID);
    }

    public static List<ZhengwuMainLbo> toLboList(String json) {
        // Null or empty text gives a fresh empty list instead of going to Gson.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type List<ZhengwuMainLbo> that
        // erasure would drop; malformed JSON makes Gson throw.
        return new Gson().fromJson(json, new TypeToken<List<ZhengwuMainLbo>>() {
        }.getType());
    }
}
