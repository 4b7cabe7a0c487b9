/*
 * Fetches one page of the user's favourites from the server into the Favorite table. A first page
 * (0) clears every stored favourite, including ones addFavorite kept locally, before storing the
 * server's.
 */
package cn.com.elrotor.mobile.wxhn.favorite.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.favorite.db.Favorite;

/**
 * A page of the signed-in user's favourites at the server.
 */
public class FavoriteListApi {

    public static void request(Context context, String token, int pageSize, int page, Messenger messenger) {
        TableLoader.load(context, "get_favorite_list", TableLoader.params("oauth_token", token, "pagesize", String.valueOf(pageSize)), Favorite.class, page, messenger);
    }
}
