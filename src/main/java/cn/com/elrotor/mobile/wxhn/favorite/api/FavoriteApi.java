/*
 * Keeps favourites in the local Favorite table and mirrors changes to the server. Whether an item
 * is a favourite is read only from the local table, so the answer comes at once, without a network
 * call. addFavorite stores first and then sends set_favorite. Its reply of 1 or -1 goes to the
 * messenger and never undoes the stored row. The dao helper is shared with FavoriteActionApi in
 * this package.
 */
package cn.com.elrotor.mobile.wxhn.favorite.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.favorite.db.Favorite;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * Favourites: kept on this device and sent to the server for the signed-in user.
 */
public class FavoriteApi {

    /**
     * 1 when the item of this id is a favourite, else 0.
     */
    public static int checkFavorite(Context context, String newsId, String tId, String flag, String url) {
        // The answer rests only on stored rows whose newsID equals newsId; one or more matches
        // give 1.
        return dao(context).queryForEq("newsID", newsId).isEmpty() ? 0 : 1;
    }

    /**
     * Same answer as checkFavorite, under another name, as are the two methods below.
     */
    public static int getFavoriteStatus(Context context, String newsId, String tId, String flag, String url) {
        return checkFavorite(context, newsId, tId, flag, url);
    }

    public static int queryFavorite(Context context, String newsId, String tId, String flag, String url) {
        return checkFavorite(context, newsId, tId, flag, url);
    }

    public static int queryFavoriteState(Context context, String newsId, String tId, String flag, String url) {
        return checkFavorite(context, newsId, tId, flag, url);
    }

    /**
     * Keeps the item as a favourite and sends it to the server.
     */
    public static void addFavorite(Context context, String token, String newsId, String classId, String classCn,
                                   String tId, String statusDirect, int zt, int isAtlas, int isPic, String pic,
                                   String publishTime, String description, String title, String url,
                                   String imageUrl1, String imageUrl2, String imageUrl3, int isBigPic, String bigPic,
                                   Messenger messenger) {
        Favorite favorite = new Favorite();
        favorite.newsID = newsId;
        favorite.classId = classId;
        favorite.ClassCn = classCn;
        favorite.tID = tId;
        favorite.Statusdirect = statusDirect;
        favorite.zt = zt;
        favorite.IsAtlas = isAtlas;
        favorite.IsPic = isPic;
        favorite.pic = pic;
        favorite.PublishTime = publishTime;
        favorite.title = title;
        favorite.Url = url;
        favorite.ImageUrl1 = imageUrl1;
        favorite.ImageUrl2 = imageUrl2;
        favorite.ImageUrl3 = imageUrl3;
        favorite.IsBigPic = isBigPic;
        favorite.BigPic = bigPic;
        // The row is stored before the request is sent, so checkFavorite answers 1 at once while
        // the server is still being asked. description is not stored here; it goes only to the
        // server.
        dao(context).create(favorite);
        TableLoader.submit(context, "set_favorite", TableLoader.params("oauth_token", token, "newsid", newsId,
                "classid", classId, "tid", tId, "title", title, "url", url, "description", description), messenger);
    }

    static RuntimeExceptionDao<Favorite, Integer> dao(Context context) {
        return DBHelper.getHelper(context).getDBDao(Favorite.class);
    }
}
