/*
 * An OrmLite helper that owns the Login.db SQLite file and creates a Main_left table in it.
 * Callers normally reach it through getInstance, which builds it once from the application
 * context. getCachedDao hands out runtime-exception DAOs and keeps one per entity simple name in
 * daoMap, so repeated requests reuse the same DAO. A change of DB_VERSION makes onUpgrade drop
 * Main_left and recreate it, so stored rows do not survive a schema version change.
 */
package cn.com.elrotor.loginutil.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录模块数据库创建类
 *
 */
public class LoginDBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Changing this number makes the next open run onUpgrade, which discards all Main_left rows.
     */
    public static final int DB_VERSION = 229;
    private static final String DB_NAME = "Login.db";

    /**
     * Keyed by Class.getSimpleName(), so two entity classes with the same simple name in different
     * packages would share one entry. Guarded by the synchronized getCachedDao.
     */
    private Map<String, RuntimeExceptionDao> daoMap = new HashMap<>();
    private static LoginDBHelper instance;

    public LoginDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The application context is taken before construction, so the singleton holds no reference to
     * the Activity or other short-lived context passed in.
     */
    public static synchronized  LoginDBHelper getInstance(Context context) {
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (LoginDBHelper.class) {
                if (instance == null) {
                    instance = new LoginDBHelper(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getCachedDao(Class<T> clazz) {
        RuntimeExceptionDao dao = null;
        String className = clazz.getSimpleName();

        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        }
        if (dao == null) {
            dao = getRuntimeExceptionDao(clazz);
            daoMap.put(className, dao);
        }
        return (D)dao;
    }

    @Override
    public void close() {
        super.close();

        for (String key : daoMap.keySet()) {
            RuntimeExceptionDao dao = daoMap.get(key);
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Any SQLException is logged and rethrown unchecked, so a failed table creation aborts the
        // open instead of leaving the database without Main_left.
        try {
            TableUtils.createTable(connectionSource, Main_left.class);//创建左侧菜单表

        } catch (SQLException e) {
            Log.e(LoginDBHelper.class.getName(), "创建数据库失败", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // The old and new versions are ignored, so every upgrade follows the same path. The
            // true flag has OrmLite ignore errors such as a missing table, and onCreate then
            // rebuilds the schema from scratch.
            TableUtils.dropTable(connectionSource, Main_left.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(LoginDBHelper.class.getName(), "更新数据库失败", e);
            throw new RuntimeException(e);
        }
    }
}
