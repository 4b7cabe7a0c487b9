/*
 * Maps list items of several kinds to the screen that shows them. Most entry points take the
 * item's fields and pass them to the private open, which picks a screen by IsAtlas: 1 the gallery,
 * 2 the topic page, 6 a web page, and any other value the news detail screen. Several public
 * methods are only differently named aliases of one another. Every web page goes through openWeb.
 */
package cn.com.elrotor.mobile.wxhn.navigation;

import android.content.Context;
import android.content.Intent;

import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.favorite.db.Favorite;
import cn.com.elrotor.mobile.wxhn.news.db.News_ad;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_head;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_list;
import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_data;
import cn.com.elrotor.mobile.wxhn.news.detail.GalleryActivity;
import cn.com.elrotor.mobile.wxhn.news.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.wxhn.news.xiangwen.XiangWenDetailActivity;
import cn.com.elrotor.mobile.wxhn.news.zhuanti.ZhuantiActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuMainLbo;

/**
 * Opens the page of an item of the older version's lists, by its kind: a news article, a
 * gallery (IsAtlas 1), a topic (IsAtlas 2), a web page (IsAtlas 6 and ads) or a xiangwen question.
 */
public class DetailNavigator {
    private static final int ATLAS_GALLERY = 1;
    private static final int ATLAS_TOPIC = 2;
    private static final int ATLAS_WEB = 6;

    /**
     * Opens the page of a news item.
     */
    public static void openNews(Context context, News_list news) {
        // IsBigPic and BigPic travel as extras to every destination except a web page.
        open(context, news.IsAtlas, news.newsID, news.tid, news.Title, news.ClassID, news.Url, news.SmallPicUrl,
                news.IsBigPic, news.BigPic);
    }

    public static void open(Context context, News_list news) {
        openNews(context, news);
    }

    public static void openDetail(Context context, News_list news) {
        openNews(context, news);
    }

    public static void open(Context context, Favorite favorite) {
        open(context, favorite.IsAtlas, favorite.newsID, favorite.tID, favorite.title, favorite.classId, favorite.Url,
                favorite.pic, favorite.IsBigPic, favorite.BigPic);
    }

    /**
     * Topic items carry no big picture, so 0 and empty text are passed, and tid is turned into
     * text.
     */
    public static void openDetail(Context context, Zhuanti_data news) {
        open(context, news.IsAtlas, news.ID, String.valueOf(news.tid), news.title, news.ClassID, news.Url, news.pic, 0, "");
    }

    /**
     * A head item of the xiangying page: a custom link (IsNews 0) opens as a web page.
     */
    public static void openDetail(Context context, XY_home_head head) {
        // IsNews 0 opens the url as a web page. Any other value opens an ordinary news article
        // (isAtlas 0) with DID as the id and ID as the tid.
        if (head.getIsNews() == 0) {
            openWeb(context, head.getUrl(), head.getTitle());
        } else {
            open(context, 0, head.getDID(), head.getID(), head.getTitle(), "", head.getUrl(), head.getPicUrl(), 0, "");
        }
    }

    public static void open(Context context, XY_list item) {
        // Builds the news detail intent directly, with an empty tid and getAdd as the title,
        // skipping the IsAtlas dispatch. Even a gallery value only travels as the isAtlas extra,
        // together with isXY true.
        Intent intent = newsIntent(context, item.getRealID(), "", item.getAdd(), item.getClassID());
        intent.putExtra("isAtlas", item.getIsAtlas());
        intent.putExtra("isXY", true);
        context.startActivity(intent);
    }

    public static void openAd(Context context, News_ad ad) {
        openWeb(context, ad.LinkUrl, ad.ADName);
    }

    /**
     * A news item of the government page's banner and lists: its page on the web.
     */
    public static void openLbo(Context context, ZhengwuMainLbo item) {
        openWeb(context, item.getUrl(), item.getTitle());
    }

    public static void open(Context context, ZhengwuMainLbo item) {
        openLbo(context, item);
    }

    /**
     * A xiangwen question, with its comments open when asked.
     */
    public static void openDetail(Context context, String questionId, String isNews, boolean openComments) {
        // The comments flag is sent under the key isOpenPl.
        Intent intent = new Intent(context, XiangWenDetailActivity.class);
        intent.putExtra("id", questionId);
        intent.putExtra("isNews", isNews);
        intent.putExtra("isOpenPl", openComments);
        context.startActivity(intent);
    }

    public static void open(Context context, String questionId, String isNews, boolean openComments) {
        openDetail(context, questionId, isNews, openComments);
    }

    /**
     * The extra keys differ by screen: the gallery uses ID and classid, the topic page uses id,
     * and the news screen uses id with tid under newsID.
     */
    private static void open(Context context, int isAtlas, String id, String tid, String title, String classId,
                             String url, String pic, int isBigPic, String bigPic) {
        Intent intent;
        if (isAtlas == ATLAS_GALLERY) {
            intent = new Intent(context, GalleryActivity.class);
            intent.putExtra("ID", id);
            intent.putExtra("tid", tid);
            intent.putExtra("classid", classId);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("pic", pic);
        } else if (isAtlas == ATLAS_TOPIC) {
            intent = new Intent(context, ZhuantiActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            intent.putExtra("pic", pic);
        } else if (isAtlas == ATLAS_WEB) {
            // A web item returns here before the big-picture extras, so only url and title are
            // passed.
            openWeb(context, url, title);
            return;
        } else {
            // Any other isAtlas, including 0, goes to the news detail screen with the value itself
            // as the isAtlas extra; for example, 3 reaches NewsDetailActivity with isAtlas 3.
            intent = newsIntent(context, id, tid, title, classId);
            intent.putExtra("isAtlas", isAtlas);
        }
        intent.putExtra("IsBigPic", isBigPic);
        intent.putExtra("BigPic", bigPic);
        context.startActivity(intent);
    }

    /**
     * The item's own id goes under id, and its tid goes under newsID.
     */
    private static Intent newsIntent(Context context, String id, String tid, String title, String classId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("newsID", tid);
        intent.putExtra("title", title);
        intent.putExtra("classid", classId);
        return intent;
    }

    private static void openWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
