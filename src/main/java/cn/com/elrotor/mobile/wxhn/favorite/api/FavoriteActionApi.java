/*
 * Removes a favourite in two steps: every stored row with this newsID is deleted first, then
 * del_favorite is sent with the same ids. The local delete neither waits for nor depends on the
 * server's 1 or -1. removeFavorite and deleteFavorite take exactly this path.
 */
package cn.com.elrotor.mobile.wxhn.favorite.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;

/**
 * Removes a favourite here and at the server.
 */
public class FavoriteActionApi {

    public static void request(Context context, String token, String newsId, String tId, String flag, Messenger messenger) {
        FavoriteApi.dao(context).delete(FavoriteApi.dao(context).queryForEq("newsID", newsId));
        TableLoader.submit(context, "del_favorite", TableLoader.params("oauth_token", token, "newsid", newsId, "tid", tId, "flag", flag), messenger);
    }

    public static void removeFavorite(Context context, String token, String newsId, String tId, String flag, Messenger messenger) {
        request(context, token, newsId, tId, flag, messenger);
    }

    public static void deleteFavorite(Context context, String token, String newsId, String tId, String flag, Messenger messenger) {
        request(context, token, newsId, tId, flag, messenger);
    }
}
