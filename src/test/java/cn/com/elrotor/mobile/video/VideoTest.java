/*
 * Exercises video playback across the news list, the recommended videos screen and the news detail
 * under Robolectric. video() adds a news item in channel 11 to the shared store and registers a
 * 10-second media entry for its address with ShadowMediaPlayer, so a player can prepare it.
 * player() fetches the one player view from the route service, and plays() reads that view's
 * private MediaPlayer by reflection to check which address it was given. Loading, layout and
 * playback all finish later, so most steps lay the screen out at 720 by 1280 and poll with
 * Wait.until. The videoPlayEvents list is filled only after a PlayEvents instance is registered on
 * RxBus.
 */
package cn.com.elrotor.mobile.video;

import static com.evnedor.wxhn.newslist.NewsListScreens.openNewsTab;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownIds;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownList;
import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static com.evnedor.wxhn.newslist.NewsListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.recommendedVideos.RecommendedVideosActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.QuestionListsTest;

import com.evnedor.wxhn.newslist.recommendedVideos.views.MyRecommendedVideoRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The video players: the recommended videos screen, a video news, a list video, and their rules. */
public class VideoTest extends AppTest {
    /**
     * Publish times are in seconds; the tests count down from this value in steps of 60, so the
     * list order, newest first, is known ahead.
     */
    private final long now = System.currentTimeMillis() / 1000;
    /**
     * One entry per posted event, holding its playing flag, in posting order.
     */
    private final List<Boolean> videoPlayEvents = new ArrayList<>();

    /** Records the VideoPlayEvents the app posts (the floating audio player pauses on them). */
    public class PlayEvents {
        @Subscribe
        public void onVideoPlayEvent(VideoPlayEvent event) {
            videoPlayEvents.add(event.playing);
        }
    }

    @Before
    public void channel() {
        // Every item from video() is filed under channel 11, and this @Before creates that channel
        // for every test.
        store.channels.add(new Store.Channel(11, "视频", true));
    }

    /** A video news of the channel; the stand-in's MediaPlayer knows its address (a 10 s video). */
    private Store.News video(String id, int isAtlas, long publishTime) {
        // isAtlas is stored as given: the tests pass 4 for a list video and 14 for a video news
        // opened in the detail screen.
        Store.News news = new Store.News(id, 11, "视频" + id, publishTime);
        news.isAtlas = isAtlas;
        news.url = "https://video.example/" + id + ".mp4";
        news.absContent = "视频" + id + "的简介";
        store.news.add(news);
        // MediaInfo(10_000, 0) means a 10,000 ms duration with no preparation delay, which is why
        // aFinishedListVideoHandsOnToTheNext idles 11 seconds to get past the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(news.url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        return news;
    }

    private static VideoPlayer player() {
        // All screens share this single player view, so the tests tell which screen holds it by
        // its parent or its context.
        return (VideoPlayer) RouteServiceManager.provide(IVideoPlayerService.class, "/video_player/service").getPlayerView();
    }

    /** Whether the player's MediaPlayer was given the address. */
    private static boolean plays(VideoPlayer player, String url) {
        try {
            // The name must match VideoPlayer's private field; if it changes, the AssertionError
            // below fails the test instead of quietly returning false.
            Field field = VideoPlayer.class.getDeclaredField("mediaPlayer");
            field.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer) field.get(player);
            // A media player that is not yet created counts as not playing the address.
            return mediaPlayer != null && DataSource.toDataSource(url).equals(shadowOf(mediaPlayer).getDataSource());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs of 720 by 1280 give the lists a real size to lay rows into, because nothing
        // lays out on its own here.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The recommended videos screen, opened by tapping the first (video) item of the news list. */
    private RecommendedVideosActivity openRecommendedFromTheList() {
        MainActivityV2 main = openNewsTab().get();
        // waitFor polls until the list shows at least one item id.
        waitFor(main, () -> !shownIds(main).isEmpty());
        // the list plays its first video by itself half a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the item's content layout, not its play icon, is what opens the recommended
        // videos screen.
        shownList(main).getLayoutManager().findViewByPosition(0).findViewById(com.evnedor.wxhn.newslist.R.id.content_layout).performClick();
        Intent intent = started(RecommendedVideosActivity.class);
        RecommendedVideosActivity screen = Robolectric.buildActivity(RecommendedVideosActivity.class, intent).setup().get();
        // The player has moved once its context is the new screen and it plays; layout runs on
        // every poll because rows appear only after they are bound.
        Wait.until(() -> { layOut(screen); return player() != null && player().getContext() == screen && player().isPlaying(); });
        return screen;
    }

    /**
     * The cast fails with ClassCastException if the recycler view holds another adapter.
     */
    private static MyRecommendedVideoRecyclerViewAdapter listOf(RecommendedVideosActivity screen) {
        return (MyRecommendedVideoRecyclerViewAdapter) ((RecyclerView) screen.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.recycler_view)).getAdapter();
    }

    @Test
    public void aVideoInTheNewsListOpensTheRecommendedVideosAndPlaysIt() {
        video("201", 4, now);
        video("202", 4, now - 60);
        video("203", 4, now - 120);
        // Registered before the screen opens, so the event posted when playback starts is caught.
        RxBus.getDefault().register(new PlayEvents());

        RecommendedVideosActivity screen = openRecommendedFromTheList();
        assertEquals("201", screen.getIntent().getStringExtra("newsId"));
        assertSame(screen.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.video_container), player().getParent());
        assertTrue(plays(player(), "https://video.example/201.mp4"));
        assertTrue(videoPlayEvents.contains(true));
        // Three videos are seeded and 201 plays at the top, so the list below holds the other two.
        assertEquals(2, listOf(screen).getItemCount());
    }

    @Test
    public void aVideoNewsDetailPlaysItsVideo() {
        video("301", 14, now);
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).size() == 1);
        shownList(main).getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = started(NewsDetailActivity.class);
        // The value 14 passes from the list tap into the intent's isAtlas extra.
        assertEquals(14, intent.getIntExtra("isAtlas", 0));

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        Wait.until(() -> player() != null && player().isPlaying());
        assertSame(detail.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fl_video), player().getParent());
        assertTrue(plays(player(), "https://video.example/301.mp4"));
    }

    @Test
    public void aListVideoPlaysInPlace() {
        video("401", 4, now);
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).size() == 1);
        View item = shownList(main).getLayoutManager().findViewByPosition(0);

        item.findViewById(com.evnedor.wxhn.newslist.R.id.play_icon).performClick();
        Wait.until(() -> player() != null && player().isPlaying());
        assertSame(item.findViewById(com.evnedor.wxhn.newslist.R.id.player_container), player().getParent());
        assertTrue(plays(player(), "https://video.example/401.mp4"));
        // Playing in place also reports a hit, which the store counts per news id; getOrDefault
        // treats an absent id as 0.
        Wait.until(() -> store.videoHits.getOrDefault("401", 0) >= 1);
    }

    @Test
    public void pullingUpLoadsTheNextPageBelowTheFirst() {
        video("500", 4, now);
        for (int i = 1; i <= 12; i++) {
            // Twelve more items, 60 seconds apart, make 13 in all.
            video(String.valueOf(500 + i), 4, now - 60 * i);
        }
        RecommendedVideosActivity screen = openRecommendedFromTheList();
        // Of the 13 items, the tapped one plays at the top and the first page lists 10; after one
        // load-more the list holds all 12 others.
        assertEquals(10, listOf(screen).getItemCount());

        // QuestionListsTest's helper triggers the load-more of this refresh layout.
        QuestionListsTest.loadMore((SmartRefreshLayout) screen.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.refresh_layout));
        Wait.until(() -> listOf(screen).getItemCount() == 12);
    }

    @Test
    public void aFinishedListVideoHandsOnToTheNext() {
        video("601", 4, now);
        video("602", 4, now - 60);
        video("603", 4, now - 120);
        RecommendedVideosActivity screen = openRecommendedFromTheList();
        RecyclerView list = screen.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.recycler_view);
        // 601 plays at the top, and rows for 602 and 603 appear once the screen is laid out.
        Wait.until(() -> { layOut(screen); return list.getChildCount() == 2; });

        list.getChildAt(0).findViewById(com.evnedor.wxhn.newslist.R.id.play_icon).performClick();
        // The first row's play icon starts 602 in that row.
        Wait.until(() -> player().isPlaying() && plays(player(), "https://video.example/602.mp4"));
        // the top player gives way to the list: it folds into the floating cover
        assertEquals(View.VISIBLE, screen.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.float_layout).getVisibility());

        // 11 seconds of looper time run past 602's 10-second duration, so its completion hands
        // playback to the next row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Wait.until(() -> { layOut(screen); return player().isPlaying(); });
        assertTrue(plays(player(), "https://video.example/603.mp4"));
        // The player now sits in the second row's container, the one for 603.
        assertSame(list.getChildAt(1).findViewById(com.evnedor.wxhn.newslist.R.id.player_container), player().getParent());
    }

    @Test
    public void backLeavesFullScreenBeforeTheScreen() {
        video("701", 14, now);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("newsID", "701").putExtra("isAtlas", 14)).setup().get();
        Wait.until(() -> player() != null && player().isPlaying());
        ViewGroup container = detail.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fl_video);

        player().findViewById(R.id.video_full_screen).performClick();
        // Full screen moves the player into the activity's content root.
        assertSame(detail.findViewById(android.R.id.content), player().getParent());

        // The first back press is consumed: onKeyDown returns true, the player returns to its
        // container and the screen stays open.
        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertSame(container, player().getParent());
        assertFalse(detail.isFinishing());

        // Only the second back press finishes the screen.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }
}
