/*
 * Opens the SQLite database news.db through ORMLite, builds every listed table when the file is
 * new, and drops and rebuilds those same tables on a version change. One shared helper is reached
 * through getInstance. getCachedDao hands out one RuntimeExceptionDao per entity class and keeps
 * it in daoCache, so later calls reuse it. The static Dingyue_list lookups go through that same
 * instance and cache.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.common.db.tables.Tuji;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.db.tables.XY_home;
import cn.com.elrotor.mobile.common.db.tables.XY_list;
import cn.com.elrotor.mobile.common.db.tables.XY_zan;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewsDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "news.db";
    /**
     * Any change to this number makes SQLiteOpenHelper call onUpgrade on the next open, which
     * empties every table listed below.
     */
    public static final int DATABASE_VERSION = 886;


    /**
     * Keyed by the entity's simple class name, so two entity classes with the same simple name in
     * different packages would share one entry.
     */
    private Map<String, RuntimeExceptionDao<?, ?>> daoCache = new HashMap<String, RuntimeExceptionDao<?, ?>>();

    private static NewsDBHelper instance;

    public NewsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Looks up a Dingyue_list row by primary key through the cached DAO; ORMLite returns null when
     * no row has that id.
     */
    public static Dingyue_list findDingyueById(int id) {
        return NewsDBHelper.getInstance(BaseApplication.INSTANCE).<RuntimeExceptionDao<Dingyue_list, Integer>, Dingyue_list>getCachedDao(Dingyue_list.class).queryForId(id);
    }

    /**
     * Returns the from value of the first Dingyue_list row whose lbo column equals the argument,
     * as a string; with no match it returns the string "0".
     */
    public static String getDingyueIdByLbo(String lbo) {
        List<Dingyue_list> list = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Dingyue_list.class).queryForEq("lbo", lbo);
        if (list != null && list.size() > 0) {
            return String.valueOf(list.get(0).getFrom());
        } else {
            return "0";
        }
    }

    /**
     * Lazily creates one helper shared by all callers, always built on BaseApplication.INSTANCE
     * whatever context is passed in.
     */
    public static NewsDBHelper getInstance(Context context) {
        if (null == instance) {
            instance = new NewsDBHelper(BaseApplication.INSTANCE);
        }
        return instance;
    }

    /**
     * Synchronized so two threads asking for the same class do not both create and store a DAO.
     * The first call for a class asks ORMLite for a RuntimeExceptionDao and caches it, and later
     * calls return the cached one. The result is cast unchecked to the caller's DAO type, for
     * example RuntimeExceptionDao<Shoucang, String> in ShoucangUtil.
     */
    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getCachedDao(
            Class<T> clazz) {
        RuntimeExceptionDao<?, ?> dao = null;
        String className = clazz.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = getRuntimeExceptionDao(clazz);
            daoCache.put(className, dao);
        }
        return (D) dao;
    }

    @Override
    public void close() {
        super.close();
        Set<String> keySet = daoCache.keySet();
        for (String key : keySet) {
            RuntimeExceptionDao<?, ?> dao = daoCache.get(key);
        }
    }

    /**
     * Runs only when news.db does not exist yet; each createTable builds a table from the entity
     * class's annotations. Any failure is logged and rethrown unchecked, which aborts the open.
     */
    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Welcome_ad.class);
            TableUtils.createTable(connectionSource, NewsMenu.class);
            TableUtils.createTable(connectionSource, Dingyue_list.class);

            TableUtils.createTable(connectionSource, News_ad.class);
            TableUtils.createTable(connectionSource, Shoucang.class);

            TableUtils.createTable(connectionSource, News_list.class);
            TableUtils.createTable(connectionSource, News_detail.class);
            TableUtils.createTable(connectionSource, Tuji.class);
            TableUtils.createTable(connectionSource, Comment.class);
            TableUtils.createTable(connectionSource, Related_news.class);
            TableUtils.createTable(connectionSource, IMG.class);

            TableUtils.createTable(connectionSource, Zhuanti.class);
            TableUtils.createTable(connectionSource, Zhuanti_data.class);
            TableUtils.createTable(connectionSource, XY_list.class);
            TableUtils.createTable(connectionSource, XY_zan.class);
            TableUtils.createTable(connectionSource, XY_home.class);

            TableUtils.createTable(connectionSource, XZ_leader.class);
            TableUtils.createTable(connectionSource, XhnCloud_XZ_leader.class);
            TableUtils.createTable(connectionSource, SubColumn.class);
        } catch (SQLException e) {
            Log.e(NewsDBHelper.class.getName(), "创建数据库失败", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Ignores both version numbers: every table is dropped, and ignoreErrors true keeps an already
     * missing table from stopping the run. onCreate then rebuilds the schema empty. The entity
     * list here must match the one in onCreate: a table added only there would still exist when
     * onCreate runs, and its createTable would throw.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Welcome_ad.class, true);
            TableUtils.dropTable(connectionSource, NewsMenu.class, true);
            TableUtils.dropTable(connectionSource, Dingyue_list.class, true);

            TableUtils.dropTable(connectionSource, News_ad.class, true);
            TableUtils.dropTable(connectionSource, Shoucang.class, true);

            TableUtils.dropTable(connectionSource, News_list.class, true);
            TableUtils.dropTable(connectionSource, News_detail.class, true);
            TableUtils.dropTable(connectionSource, Tuji.class, true);
            TableUtils.dropTable(connectionSource, Comment.class, true);
            TableUtils.dropTable(connectionSource, Related_news.class, true);
            TableUtils.dropTable(connectionSource, IMG.class, true);

            TableUtils.dropTable(connectionSource, Zhuanti.class, true);
            TableUtils.dropTable(connectionSource, Zhuanti_data.class, true);
            TableUtils.dropTable(connectionSource, XY_list.class, true);
            TableUtils.dropTable(connectionSource, XY_zan.class, true);
            TableUtils.dropTable(connectionSource, XY_home.class, true);

            TableUtils.dropTable(connectionSource, XZ_leader.class, true);
            TableUtils.dropTable(connectionSource, XhnCloud_XZ_leader.class, true);
            TableUtils.dropTable(connectionSource, SubColumn.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(NewsDBHelper.class.getName(), "更新数据库失败", e);
            throw new RuntimeException(e);
        }
    }
}
