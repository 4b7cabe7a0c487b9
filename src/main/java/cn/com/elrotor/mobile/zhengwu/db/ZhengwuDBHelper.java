/*
 * Opens the local SQLite file that stores wenzheng categories through OrmLite. Callers take the
 * one shared helper from getInstance, then a RuntimeExceptionDao for WZType from getRuntimeDao.
 * The first open of the file runs onCreate, which builds the WZType table.
 */
package cn.com.elrotor.mobile.zhengwu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.elrotor.mobile.zhengwu.db.table.WZType;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 问政的本地库（zhengwu.db）：问政分类
 */
public class ZhengwuDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "zhengwu.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Lazily created and then shared; getInstance is synchronized so two threads cannot each build
     * one.
     */
    private static ZhengwuDBHelper instance;

    private ZhengwuDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized ZhengwuDBHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the shared helper never holds on to the Activity
            // or other context passed in.
            instance = new ZhengwuDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    public <T> RuntimeExceptionDao<T, Integer> getRuntimeDao(Class<T> type) {
        // Returns a DAO whose methods throw unchecked exceptions, keyed by the Integer id of the
        // table.
        return getRuntimeExceptionDao(type);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, WZType.class);
        } catch (SQLException e) {
            // A failed table creation is rethrown unchecked, so opening the database fails instead
            // of going on without the table.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Does nothing, so raising DATABASE_VERSION would leave the existing table exactly as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
