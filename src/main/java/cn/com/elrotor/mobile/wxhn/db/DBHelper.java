/*
 * Keeps the app's single SQLite database and its ORMLite data-access objects for the whole
 * process. onCreate builds one table per mapped entity class. onUpgrade drops every one of those
 * tables and then calls onCreate, so stored rows are thrown away rather than migrated. Callers get
 * the shared helper from getHelper, which binds it to the application context. They then fetch
 * per-entity DAOs from getDBDao, which caches them in a map for as long as the helper lives.
 * Adding an entity means listing it in both onCreate and onUpgrade and raising DATABASE_VERSION so
 * existing installs rebuild their schema.
 */
package cn.com.elrotor.mobile.wxhn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.elrotor.mobile.wxhn.favorite.db.Favorite;
import cn.com.elrotor.loginutil.db.Main_left;
import cn.com.elrotor.mobile.wxhn.news.db.CommentForNews;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.wxhn.news.db.News_ad;
import cn.com.elrotor.mobile.wxhn.news.db.News_detail;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.mobile.wxhn.news.db.Related_news;
import cn.com.elrotor.mobile.wxhn.news.db.Tuji;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_area;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_detail;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_jzxd;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_list;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_main;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_my_pinglun;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_my_zhuti;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_mzjb;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_shoucang;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_zan;
import cn.com.elrotor.mobile.common.db.tables.XY_home;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_list;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_type;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_zan;
import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_data;
import cn.com.elrotor.mobile.wxhn.welcome.db.Welcome_ad;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_Comment_List_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_comment;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_complaints_hotline_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_post_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_reply_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_hot_tag_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_ranking_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_type;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuMain;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuOpenColumn;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.area.Area;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.area.AreaTree;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DBHelper extends OrmLiteSqliteOpenHelper {

	 private static final String DATABASE_NAME = "xhncloud.db";//数据库名
	 /**
	  * SQLiteOpenHelper compares this value with the version stored in the database file and calls
	  * onUpgrade when the stored one is lower. Because onUpgrade wipes every table, any increase
	  * here discards all locally cached rows on each device, including rows in tables whose schema
	  * did not change.
	  */
	 public static final int DATABASE_VERSION = 218;

	 /** 按类的简单名缓存对应的Dao。*/
	 private Map<String, RuntimeExceptionDao> daos = new HashMap<String, RuntimeExceptionDao>();
	  
	 /**
	  * Passing null as the cursor factory selects the default factory. The base open helper opens
	  * or creates the database file on first access, not in this constructor.
	  */
	 public DBHelper(Context context) {
	  super(context, DATABASE_NAME, null, DATABASE_VERSION);
	 }

	 /**
	  * The framework calls this when the database file has no schema yet, and onUpgrade calls it
	  * again after dropping. Each createTable builds its columns from the entity class's ORMLite
	  * annotations. createTable issues a plain CREATE TABLE, so it fails if that table already
	  * exists, which is why onUpgrade must drop every class listed here first.
	  */
	 @Override
	 public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
	  try {
	   // 创建表
	   TableUtils.createTable(connectionSource, Welcome_ad.class);
	   TableUtils.createTable(connectionSource, News_ad.class);
	   TableUtils.createTable(connectionSource, News_list.class);
	   TableUtils.createTable(connectionSource, News_detail.class);
	   TableUtils.createTable(connectionSource, Tuji.class);
	   TableUtils.createTable(connectionSource, IMG.class);
	   TableUtils.createTable(connectionSource, Dingyue_list.class);
	   TableUtils.createTable(connectionSource, Related_news.class);
	   TableUtils.createTable(connectionSource, CommentForNews.class);
	   TableUtils.createTable(connectionSource, Favorite.class);
	   TableUtils.createTable(connectionSource, XW_main.class);
	   TableUtils.createTable(connectionSource, XW_jzxd.class);
	   TableUtils.createTable(connectionSource, XW_area.class);
	   TableUtils.createTable(connectionSource, XW_mzjb.class);
	   TableUtils.createTable(connectionSource, XW_my_zhuti.class);
	   TableUtils.createTable(connectionSource, XW_my_pinglun.class);
	   TableUtils.createTable(connectionSource, XW_list.class);
	   TableUtils.createTable(connectionSource, XW_detail.class);
	   TableUtils.createTable(connectionSource, XW_zan.class);
	   TableUtils.createTable(connectionSource, XW_shoucang.class);
	   TableUtils.createTable(connectionSource, Main_left.class);
	   TableUtils.createTable(connectionSource, XY_list.class);
	   TableUtils.createTable(connectionSource, XY_zan.class);
	   TableUtils.createTable(connectionSource, XY_type.class);
	   TableUtils.createTable(connectionSource, Zhuanti.class);
	   TableUtils.createTable(connectionSource, Zhuanti_data.class);
	   TableUtils.createTable(connectionSource, XZ_leader.class);
	   TableUtils.createTable(connectionSource, XY_home.class);
	   TableUtils.createTable(connectionSource, Area.class);
	   TableUtils.createTable(connectionSource, AreaTree.class);
	   TableUtils.createTable(connectionSource, Wenzheng_type.class);
	   TableUtils.createTable(connectionSource, Wenzheng_department.class);
	   TableUtils.createTable(connectionSource, Wenzheng_item.class);
	   TableUtils.createTable(connectionSource, Wenzheng_comment.class);
	   TableUtils.createTable(connectionSource, Wenzheng_Comment_List_item.class);
	   TableUtils.createTable(connectionSource, Wenzheng_department_reply_item.class);
	   TableUtils.createTable(connectionSource, Wenzheng_department_post_item.class);
	   TableUtils.createTable(connectionSource, Wenzheng_complaints_hotline_item.class);
	   TableUtils.createTable(connectionSource, Wenzheng_ranking_item.class);
	   TableUtils.createTable(connectionSource, Wenzheng_hot_tag_item.class);
	   TableUtils.createTable(connectionSource, ZhengwuMain.class);
	   TableUtils.createTable(connectionSource, ZhengwuOpenColumn.class);
	   
	   
	  } catch (SQLException e) {
	   // The framework callback cannot throw SQLException, so the error is logged and rethrown
	   // unchecked. It then surfaces from whichever call first opened the database, instead of
	   // letting the app run against an incomplete set of tables.
	   Log.e(DBHelper.class.getName(), "创建数据库失败", e);
	   throw new RuntimeException(e);
	  }
	  
	 }

	 /**
	  * oldVersion and newVersion are never read. Every upgrade, whatever the starting version,
	  * drops and recreates the full table set, including the Favorite table, so no user data
	  * survives a version bump.
	  */
	 @Override
	 public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	  try {
		   // The true flag tells TableUtils to ignore errors. Dropping a table that does not exist
		   // in the old schema therefore does not abort the sequence and skip the recreate step.
		   TableUtils.dropTable(connectionSource, Welcome_ad.class, true);
		   TableUtils.dropTable(connectionSource, News_ad.class, true);
		   TableUtils.dropTable(connectionSource, News_list.class, true);
		   TableUtils.dropTable(connectionSource, News_detail.class, true);
		   TableUtils.dropTable(connectionSource, Tuji.class, true);   
		   TableUtils.dropTable(connectionSource, IMG.class, true);   
		   TableUtils.dropTable(connectionSource, Dingyue_list.class, true);   
		   TableUtils.dropTable(connectionSource, Related_news.class, true);
		   TableUtils.dropTable(connectionSource, CommentForNews.class, true);
		   TableUtils.dropTable(connectionSource, Favorite.class, true);
		   TableUtils.dropTable(connectionSource, XW_main.class, true);
		   TableUtils.dropTable(connectionSource, XW_jzxd.class, true);
		   TableUtils.dropTable(connectionSource, XW_area.class, true);
		   TableUtils.dropTable(connectionSource, XW_mzjb.class, true);
		   TableUtils.dropTable(connectionSource, XW_my_zhuti.class, true);
		   TableUtils.dropTable(connectionSource, XW_my_pinglun.class, true);
		   TableUtils.dropTable(connectionSource, XW_list.class, true);
		   TableUtils.dropTable(connectionSource, XW_detail.class, true);
		   TableUtils.dropTable(connectionSource, XW_zan.class, true);
		   TableUtils.dropTable(connectionSource, XW_shoucang.class, true);
		   TableUtils.dropTable(connectionSource, Main_left.class, true);
		   TableUtils.dropTable(connectionSource, XY_list.class, true);
		   TableUtils.dropTable(connectionSource, XY_zan.class, true);
		   TableUtils.dropTable(connectionSource, XY_type.class, true);
		   TableUtils.dropTable(connectionSource, Zhuanti.class, true);
		   TableUtils.dropTable(connectionSource, Zhuanti_data.class, true);
		   TableUtils.dropTable(connectionSource, XZ_leader.class, true);
		   TableUtils.dropTable(connectionSource, XY_home.class, true);
		   TableUtils.dropTable(connectionSource, Area.class, true);
		   TableUtils.dropTable(connectionSource, AreaTree.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_type.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_department.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_item.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_comment.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_Comment_List_item.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_department_reply_item.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_department_post_item.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_complaints_hotline_item.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_ranking_item.class, true);
		   TableUtils.dropTable(connectionSource, Wenzheng_hot_tag_item.class, true);
		   TableUtils.dropTable(connectionSource, ZhengwuMain.class, true);
		   TableUtils.dropTable(connectionSource, ZhengwuOpenColumn.class, true);
		   // Recreating through onCreate keeps both lists in step only by hand. A class that
		   // onCreate creates but this method does not drop would hit an existing table and fail
		   // the upgrade.
		   onCreate(database, connectionSource);
	  } catch (SQLException e) {
	   Log.e(DBHelper.class.getName(), "更新数据库失败", e);
	   throw new RuntimeException(e);
	  }
	 }
	 
	 /**
	  * One helper for the process, built lazily by getHelper. It holds only the application
	  * context, so it cannot keep an Activity alive.
	  */
	 private static DBHelper instance;
 	 
 	 /**
 	  * Singleton获取实例
 	  */
 	 public static synchronized DBHelper getHelper(Context context) {
 	  // Switching to the application context before the null check means the cached helper holds
 	  // the app-wide context, whichever Activity or Service happens to call first.
 	  context = context.getApplicationContext();
 	  if(instance == null) {
 	   synchronized (DBHelper.class) {
 	    if (instance == null)
 	     instance = new DBHelper(context);
 	   }
 	  }
 	  return instance;
 	 }
  
 	 /**
 	  * 获取指定映射到数据库表的Dao
 	  */
 	 public synchronized RuntimeExceptionDao getDBDao(Class clazz) {
 	  RuntimeExceptionDao dao = null;
 	  // The cache key is the class's simple name without its package. A lookup that misses, or
 	  // finds a null value, falls through to getRuntimeExceptionDao, and that result is stored.
 	  // Later calls for the same class therefore return the same DAO object, whose methods throw
 	  // RuntimeException instead of SQLException.
 	  String className = clazz.getSimpleName();
 	  if (daos.containsKey(className)) {
 	   dao = daos.get(className);
 	  }
 	  if (dao == null) {
 	   dao = getRuntimeExceptionDao(clazz);
 	   daos.put(className, dao);
 	  }
 	  return dao;
 	 }
  
 	 @Override
 	 public void close() {
 	  // Delegates to the ORMLite helper, which closes the SQLite database and its connection
 	  // source. The cached DAOs stay in the map afterwards.
 	  super.close();
 	  for (String key : daos.keySet()) {
 	   RuntimeExceptionDao dao = daos.get(key);
 	  }
 	 }
}
