/*
 * Caches the menu entries of a news column in a local table through NewsDBHelper's cached DAO.
 * replaceMenus swaps the stored set for one column with freshly supplied entries, and
 * findByColumnId reads them back. toRouter turns a stored entry into a BaseRouter.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class NewsMenu implements Serializable {

    /**
     * IsAtlas : 5
     * Title : 大南山
     * ClassID : 10019_1
     * ID : "1"
     */

    @DatabaseField(generatedId = true)
    public int dbId;
    @DatabaseField()
    public String ID = ""; //int 类型
    @DatabaseField()
    public int IsAtlas = 15;
    @DatabaseField()
    public String Url = "";
    @DatabaseField()
    public String Title = "";
    @DatabaseField()
    public String pic = "";
    @DatabaseField()
    public String toppic = "";
    @DatabaseField()
    public String ClassID = "";
    @DatabaseField()
    public String ColumnID = "";

    public BaseRouter toRouter() {
        BaseRouter router = new BaseRouter();
        router.isAtlas = IsAtlas;
        router.newsId = ID;
        router.classId = ClassID;
        // ColumnID must hold a decimal integer; with its empty-string default, parseInt throws
        // NumberFormatException. replaceMenus fills it from its columnId argument.
        router.columnId = Integer.parseInt(ColumnID);
        router.url = Url;
        router.title = Title;
        router.toppic = toppic;
        return router;
    }

    public static void replaceMenus(List<NewsListBean.Menu> menus, String columnId) {
        RuntimeExceptionDao<NewsMenu, Integer> dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(NewsMenu.class);

        // Every row of this column is deleted first, so a null or empty menus list leaves the
        // column with no stored entries.
        List<NewsMenu> oldMenus = dao.queryForEq("ColumnID", columnId);
        dao.delete(oldMenus);

        if (menus != null && menus.size() > 0) {
            for (NewsListBean.Menu menu : menus) {
                NewsMenu newsMenu = new NewsMenu();
                try {
                    // A missing or non-numeric IsAtlas is logged and leaves the default 15, so
                    // "abc" stores 15 while "5" stores 5.
                    newsMenu.IsAtlas = Integer.valueOf(menu.IsAtlas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newsMenu.Url = menu.Url;
                newsMenu.Title = menu.Title;
                newsMenu.ID = menu.ID;
                newsMenu.ClassID = menu.ClassID;

                newsMenu.pic = menu.pic;
                newsMenu.toppic = menu.toppic;
                // The column key comes from the argument, not from the menu, and this is what lets
                // findByColumnId and the delete above find these rows later.
                newsMenu.ColumnID = columnId;
                dao.create(newsMenu);
            }

        }
    }

    public static List<NewsMenu> findByColumnId(String columnId) {
        RuntimeExceptionDao<NewsMenu, Integer> dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(NewsMenu.class);
        return dao.queryForEq("ColumnID", columnId);
    }


}
