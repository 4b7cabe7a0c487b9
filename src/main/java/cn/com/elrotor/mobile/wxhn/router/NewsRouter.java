/*
 * Both methods only forward to DetailNavigator: news results open through openNews, other results
 * through openDetail with their id and flags unchanged.
 */
package cn.com.elrotor.mobile.wxhn.router;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;

/**
 * Opens the search results' pages.
 */
public class NewsRouter {

    /**
     * A news result opens as a news item of the lists.
     */
    public static void openNewsDetail(Context context, Object news) {
        // Anything that is not a News_list throws ClassCastException here; null passes the cast.
        DetailNavigator.openNews(context, (News_list) news);
    }

    public static void openXiangwenDetail(Context context, String questionId, String isNews, boolean openComments) {
        DetailNavigator.openDetail(context, questionId, isNews, openComments);
    }
}
