/*
 * Tests the news detail screen against a stub server fed from the shared store. The static helpers
 * are reused by other tests. article builds a news with one inline picture. open builds the
 * activity and waits until the WebView has HTML or the error icon appears. page reads the HTML
 * last loaded, and tapInPage calls the page's jsCallback object by reflection. pointsRule and
 * logIn set up a user who can earn points. Each test seeds the store, opens the detail, clicks its
 * controls, and checks the screen, the store and the server's request log.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import static com.evnedor.wxhn.newslist.NewsListScreens.collect;
import static com.evnedor.wxhn.newslist.NewsListScreens.openNewsTab;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownIds;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownList;
import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static com.evnedor.wxhn.newslist.NewsListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.CommentActivity;


import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.StubServer;
import testutil.AppTest;
import testutil.Wait;

/** A news opened from the news tab: its page, likes, favourites, comments, share and read points. */
public class NewsDetailTest extends AppTest {
    /**
     * The current time in whole seconds, used as the time of seeded news and comments.
     */
    private final long now = System.currentTimeMillis() / 1000;

    /**
     * The content has one IMG#0 marker and one picture, so the page is expected to carry that
     * picture as an img tag calling onClickImage(0).
     */
    public static Store.News article(long now) {
        Store.News news = new Store.News("101", 11, "县城新修了图书馆", now);
        news.content = "<p>新馆今日开放。</p><!--IMG#0-->";
        news.pictures.add("https://img.example/lib.jpg");
        news.url = "https://news.example/101";
        return news;
    }

    public static NewsDetailActivity open(ActivityController<NewsDetailActivity> controller) {
        NewsDetailActivity detail = controller.setup().get();
        // Either outcome ends the wait: HTML in the WebView for a news that was found, or the base
        // icon view for the not-found state, as the unknown-news test checks.
        Wait.until(() -> page(detail) != null || detail.findViewById(cn.com.elrotor.mobile.base.R.id.icon) != null);
        return detail;
    }

    public static NewsDetailActivity open(String newsId) {
        return open(Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(BaseApplication.INSTANCE, NewsDetailActivity.class).putExtra("newsID", newsId)));
    }

    /**
     * Walks the window's views with collect and returns the first WebView, or null while none has
     * been added.
     */
    public static WebView webView(Activity activity) {
        List<WebView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), WebView.class, views);
        return views.isEmpty() ? null : views.get(0);
    }

    /** The HTML the detail shows, or null before it is loaded. */
    public static String page(Activity detail) {
        WebView view = webView(detail);
        // The shadow's last loadDataWithBaseURL record stays null until that method is called, so
        // null here means the page is not loaded yet.
        return view == null || shadowOf(view).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** A tap in the page: the page calls this method of its jsCallback. */
    public static void tapInPage(Activity detail, String method, Object... args) throws Exception {
        // jsCallback is the object name the page's HTML calls into, as in the onclick of
        // jsCallback.onClickImage(0).
        Object callback = shadowOf(webView(detail)).getJavascriptInterface("jsCallback");
        // Every declared method with the given name is invoked with the same args, so args must
        // fit each of them.
        for (Method m : callback.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                // Needed because the callback's class or method may not be public.
                m.setAccessible(true);
                m.invoke(callback, args);
            }
        }
        // Lets the tap's queued work run before the caller checks its effects, as the other
        // Wait.until(() -> true) calls in this class do.
        Wait.until(() -> true);
    }

    /** A user of the server, and the rule's points on: the app has fetched the config and rules. */
    public static Store.User pointsRule(Store store, int rule, int points) {
        // A fixed user 7 with token token7, put in the store so the server can recognise it.
        Store.User user = new Store.User("7", "13800000000", "pw", "token7");
        store.users.put(user.uid, user);
        store.pointsRules.put(rule, points);
        // Fetching the app config is what turns points on; the wait holds until isPointsEnabled
        // reports true.
        new AppInfoManager(BaseApplication.INSTANCE).init();
        Wait.until(AppInfoManager.Companion::isPointsEnabled);
        // The rules load after the config. The wait ends once the given rule number is known, for
        // example rule 2 in the reading test.
        AppPointsInfo.getInstance().load();
        Wait.until(() -> AppPointsInfo.getInstance().hasRule(String.valueOf(rule)));
        return user;
    }

    public static void logIn(Store.User user) {
        // Writes the USERINFO preferences the app reads to know who is logged in. commit writes
        // before returning, unlike apply.
        BaseApplication.INSTANCE.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
                .putString("uid", user.uid).putString("oauth_token", user.token).putString("mobile", user.mobile).commit();
    }

    @Test
    public void aNewsItemInTheNewsTabOpensItsArticle() {
        // Channel 11 matches the article's class id 11, so the article appears in this tab.
        store.channels.add(new Store.Channel(11, "要闻", true));
        store.news.add(article(now));
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).size() == 1);

        // Clicking the first row must start the detail with the news id as its newsID extra.
        shownList(main).getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = started(NewsDetailActivity.class);
        assertEquals("101", intent.getStringExtra("newsID"));

        // The started intent is only recorded, so it is built into a fresh detail activity here.
        String page = page(open(Robolectric.buildActivity(NewsDetailActivity.class, intent)));
        assertTrue(page, page.contains("县城新修了图书馆"));
        assertTrue(page, page.contains("新馆今日开放。"));
        assertTrue(page, page.contains("<img src=\"https://img.example/lib.jpg\" onclick=\"jsCallback.onClickImage(0)\"/>"));
    }

    @Test
    public void aLikeIsCountedOnce() {
        Store.News news = article(now);
        // The news starts with four likes, so one like makes five.
        news.likes = 4;
        store.news.add(news);
        NewsDetailActivity detail = open("101");
        TextView count = detail.findViewById(R.id.tv_zan_sum);
        assertEquals("4", count.getText().toString());

        detail.findViewById(R.id.img_zan).performClick();
        Wait.until(() -> "5".contentEquals(count.getText()));
        // A second click must not send a second like.
        detail.findViewById(R.id.img_zan).performClick();
        // the news opened again: its answer comes after any second like's
        open("101");
        // Exactly one support request reached the server, the count stayed at 5, and the news is
        // remembered locally as liked.
        assertEquals(1, Collections.frequency(server.requests(), "POST /xhncloud/news/support"));
        assertEquals(5, news.likes);
        assertEquals("5", count.getText().toString());
        assertTrue(SharedPreferencesTools.isNewsZan("101"));
    }

    @Test
    public void aFavouriteIsAddedKeptAndRemoved() {
        store.news.add(article(now));
        NewsDetailActivity detail = open("101");
        ImageView favorite = detail.findViewById(R.id.btn_hx_shoucang);
        // getCreatedFromResId tells which drawable resource the image was set from.
        assertEquals(R.mipmap.btn_shoucang_no, shadowOf(favorite.getDrawable()).getCreatedFromResId());

        favorite.performClick();
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh activity for the same news must read the favourite back and draw it as added.
        NewsDetailActivity again = open("101");
        ImageView kept = again.findViewById(R.id.btn_hx_shoucang);
        assertEquals(R.mipmap.btn_shoucang_ok, shadowOf(kept.getDrawable()).getCreatedFromResId());

        kept.performClick();
        Wait.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.btn_shoucang_no, shadowOf(kept.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theCommentButtonAsksForTheCommentPage() throws Exception {
        Store.News news = article(now);
        // One comment on the news, so the count shows 1.
        store.comments.add(new Store.Comment("c1", "101", "u1", "好", now));
        store.news.add(news);
        NewsDetailActivity detail = open("101");
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_comment_sum)).getText().toString());

        // The button must open CommentActivity ready to write, with beginComment true and is_reply
        // 1.
        detail.findViewById(R.id.btn_pinglun).performClick();
        Intent comment = started(CommentActivity.class);
        assertEquals("101", comment.getStringExtra("news_id"));
        assertEquals("县城新修了图书馆", comment.getStringExtra("title"));
        assertTrue(comment.getBooleanExtra("beginComment", false));
        assertEquals(1, comment.getIntExtra("is_reply", 0));
    }

    @Test
    public void aShareEndsInTheNotAvailableToastAndCopyLinkFillsTheClipboard() {
        store.news.add(article(now));
        NewsDetailActivity detail = open("101");

        detail.findViewById(R.id.iv_share).performClick();
        detail.getWindow().getDecorView().findViewById(R.id.wechat_ll).performClick();
        // WeChat sharing is not available here, so it ends in the 分享失败 toast and the panel closes.
        Wait.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(detail.getWindow().getDecorView().findViewById(R.id.wechat_ll));

        detail.findViewById(R.id.iv_share).performClick();
        // Copy link must put the news url on the clipboard.
        detail.getWindow().getDecorView().findViewById(R.id.copy_ll).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://news.example/101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPosterOfTheNewsIsSharedWithItsQrCode() {
        store.news.add(article(now));
        NewsDetailActivity detail = open("101");

        detail.findViewById(R.id.iv_share).performClick();
        // The poster carries the news title and a QR code; the wait ends once the QR image view
        // exists.
        detail.getWindow().getDecorView().findViewById(R.id.poster_share_ll).performClick();
        View root = detail.getWindow().getDecorView();
        Wait.until(() -> root.findViewById(R.id.im_qrcode) != null);
        assertEquals("县城新修了图书馆", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((ImageView) root.findViewById(R.id.im_qrcode)).getDrawable() != null);
        // Sharing the poster to QQ ends in the same 分享失败 toast.
        root.findViewById(R.id.qq_ll).performClick();
        Wait.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLoggedInReaderEarnsReadingPointsOnceAfterTenSeconds() {
        // Rule 2 is worth 5 points, and reading the news is expected to earn it.
        Store.User user = pointsRule(store, 2, 5);
        logIn(user);
        store.news.add(article(now));

        // the ten seconds' timer runs on RxJava's computation clock; it is set from an IO thread
        AtomicInteger timers = new AtomicInteger();
        TestScheduler clock = new TestScheduler();
        // Hands out TestScheduler workers and counts direct schedules, so the test can see how
        // many timers were started and move time forward by hand.
        Scheduler counted = new Scheduler() {
            @Override
            public Worker createWorker() {
                return clock.createWorker();
            }

            @Override
            public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
                Disposable timer = clock.scheduleDirect(run, delay, unit);
                timers.incrementAndGet();
                return timer;
            }
        };
        // Every use of RxJava's computation scheduler now goes to counted until the finally block
        // restores the default.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> counted);
        try {
            open("101");
            // The wait has to poll because the timer is set from another thread.
            Wait.until(() -> timers.get() == 1);
            // At nine seconds no points have been earned yet; the tenth second fires the timer and
            // the points request.
            clock.advanceTimeBy(9, TimeUnit.SECONDS);
            Wait.until(() -> true);
            assertEquals(0, user.points);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Wait.until(() -> user.points == 5);

            // A second reading of the same news: 11 seconds pass, but no second timer is set, so
            // nothing more is earned.
            open("101");
            clock.advanceTimeBy(11, TimeUnit.SECONDS);
            // any points request of the timer goes out on the main thread; the news opened once
            // more is answered after it
            Wait.until(() -> true);
            open("101");
            assertEquals(1, timers.get());
            assertEquals(1, Collections.frequency(server.requests(), "POST /usergrow/api/v2/points/"));
            assertEquals(5, user.points);
        } finally {
            // Resets the handler so that later tests get RxJava's own computation scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void anUnknownNewsShowsNotFoundAndAFailedLoadShowsTheKeptCopy() throws Exception {
        // 999 is not in the store, so the detail shows the 404 picture in the base icon view along
        // with a toast.
        NewsDetailActivity missing = open("999");
        assertEquals(R.mipmap.bg_news_404, shadowOf(((ImageView) missing.findViewById(cn.com.elrotor.mobile.base.R.id.icon))
                .getDrawable()).getCreatedFromResId());
        assertEquals("新闻不存在", ShadowToast.getTextOfLatestToast());

        store.news.add(article(now));
        // Opening 101 once while the server answers leaves a kept copy of it.
        open("101");
        // A server started and stopped at once gives a url that nothing answers on. Pointing the
        // app there makes the next load fail.
        StubServer gone = StubServer.start(new Store());
        gone.stop();
        System.setProperty(cn.com.elrotor.mobile.network.base.BaseNetworkApi.SERVER_PROPERTY, gone.url());
        // The page is then built from the kept copy.
        assertTrue(page(open("101")).contains("新馆今日开放。"));
    }

    @Test
    public void commentsAreShownEscaped() {
        Store.News news = article(now);
        // A nickname with an apostrophe and comment bodies containing tags test HTML escaping. c2
        // replies to c1, and u3's nickname contains a percent sign.
        Store.User author = new Store.User("u1", "13800000001", "pw", "t1");
        author.nickname = "O'Neil";
        store.users.put(author.uid, author);
        store.comments.add(new Store.Comment("c1", "101", "u1", "<b>好</b>", now));
        Store.Comment reply = new Store.Comment("c2", "101", "u2", "<i>同意</i>", now);
        reply.replyTo = "c1";
        store.comments.add(reply);
        Store.User fan = new Store.User("u3", "13800000003", "pw", "t3");
        fan.nickname = "满意100%";
        store.users.put(fan.uid, fan);
        store.comments.add(new Store.Comment("c3", "101", "u3", "好", now));
        store.news.add(news);

        String page = page(open("101"));
        // Inside the reply handler's arguments, the percent sign is kept as is. An apostrophe
        // becomes &#39; preceded by a backslash, as the c1 check shows.
        assertTrue(page, page.contains("onClickAddReplyComment('c3','满意100%')"));
        assertTrue(page, page.contains("O&#39;Neil"));
        assertTrue(page, page.contains("&lt;b&gt;好&lt;/b&gt;"));
        assertTrue(page, page.contains("&lt;i&gt;同意&lt;/i&gt;"));
        assertTrue(page, page.contains("onClickAddReplyComment('c1','O\\&#39;Neil')"));
        // The raw tags must never reach the page.
        assertFalse(page, page.contains("<b>好</b>"));
    }
}
