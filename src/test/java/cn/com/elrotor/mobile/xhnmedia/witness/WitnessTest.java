/*
 * Exercises the short-video feature against the test server's store: videos are added per user, a
 * user may be logged in, and screens are opened from the 视频 tab, from links or from a news item.
 * Each screen is built from the intent the previous one recorded, through the started helper.
 * Views are found by laying out the whole window and collecting views of a type. Playing is
 * detected by finding a VideoView that reports playing, which works because every video URL is
 * registered with Robolectric's media player. Likes, comments, uploads and deletions are asserted
 * on the store, and page loads on the server's request log.
 */
package cn.com.elrotor.mobile.xhnmedia.witness;

import static cn.com.elrotor.mobile.xhnnews.detail.NewsDetailTest.logIn;
import static cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceTabTest.texts;
import static com.evnedor.wxhn.newslist.NewsListScreens.collect;
import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.benshipin.BenShiPinFragment;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.submit.WitnessSubmitActivity;

import com.dueeeke.videoplayer.player.VideoView;
import com.like.LikeButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Short videos: one's works from the 视频 tab, the player, likes, comments, search, shooting, and their rules. */
public class WitnessTest extends AppTest {
    /**
     * The logged-in user, set by logInMe; it stays null in tests that remain logged out.
     */
    private Store.User me;

    private void videos(String uid, int count) {
        for (int i = 1; i <= count; i++) {
            // Ids are the owner's uid, a dash and the index, so user 1001's third video is 1001-3.
            Store.ShortVideo video = new Store.ShortVideo(uid + "-" + i, uid, "视频" + i);
            video.video = "http://video.test/" + video.id + ".mp4";
            // One second of media is registered for each URL, so the player can prepare and play
            // it under Robolectric.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.video), new ShadowMediaPlayer.MediaInfo(1000, 0));
            store.shortVideos.add(video);
        }
    }

    private void logInMe() {
        me = new Store.User("1001", "13800000000", "secret", "token-1001");
        me.nickname = "拍客";
        store.users.put(me.uid, me);
        logIn(me);
        // The nickname is also written to the USERINFO preferences, and the works page's header is
        // asserted to show it.
        BaseApplication.INSTANCE.getSharedPreferences("USERINFO", android.content.Context.MODE_PRIVATE).edit().putString("nickname", me.nickname).commit();
    }

    private static <T extends View> List<T> views(Activity activity, Class<T> type) {
        // Laying out the decor view at 720 by 1280 gives the lists real children and makes isShown
        // meaningful before the tree is searched.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static RecyclerView videoGrid(Activity activity) {
        for (RecyclerView list : views(activity, RecyclerView.class)) {
            // Several lists may carry this id; only the one on screen is taken, and null comes
            // back when none is shown yet, which the waits below tolerate.
            if (list.getId() == R.id.mRecyclerView && list.isShown()) {
                return list;
            }
        }
        return null;
    }

    private static FragmentActivity videoTab() {
        // visible() attaches the window, so clicks and layout behave as on a shown screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        BenShiPinFragment tab = new BenShiPinFragment();
        Bundle args = new Bundle();
        // The tab gets its title argument before it is attached.
        args.putString("title", "视频");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** The works page as the 个人作品集 entry of the 视频 tab opens it, its first tab's list loaded. */
    private WitnessPersonalHomePageActivity openWorks(int rows) {
        videoTab().findViewById(R.id.personal_center).performClick();
        WitnessPersonalHomePageActivity works = Robolectric.buildActivity(WitnessPersonalHomePageActivity.class,
                started(WitnessPersonalHomePageActivity.class)).setup().visible().get();
        try {
            // Waits until the first tab's list holds exactly the expected number of rows.
            Wait.until(() -> videoGrid(works) != null && videoGrid(works).getAdapter().getItemCount() == rows);
        } catch (AssertionError e) {
            // On timeout the failure carries the server's requests and what the grid held, to show
            // how far loading got.
            throw new AssertionError(server.requests() + " " + (videoGrid(works) == null ? "no grid" : videoGrid(works).getAdapter().getItemCount()), e);
        }
        return works;
    }

    private static WitnessDetailActivity openPlayer(Activity list, int row) {
        RecyclerView grid = videoGrid(list);
        // The row must already be laid out, which videoGrid has done through views.
        grid.getLayoutManager().findViewByPosition(row).performClick();
        WitnessDetailActivity player = Robolectric.buildActivity(WitnessDetailActivity.class, started(WitnessDetailActivity.class)).setup().visible().get();
        // The player counts as open only once a VideoView is actually playing.
        Wait.until(() -> playing(player) != null);
        return player;
    }

    private static VideoView<?> playing(Activity player) {
        for (VideoView<?> view : views(player, VideoView.class)) {
            if (view.isPlaying()) {
                return view;
            }
        }
        return null;
    }

    private int requests(String path) {
        // Counts requests whose path ends with the given suffix.
        return (int) server.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    @Test
    public void theWorksEntryOfTheVideoTabListsOnesOwnPublishedVideos() {
        logInMe();
        videos(me.uid, 3);
        // The user's first video, 视频1, gets status 1 and is not expected in the list; user 2002's
        // two videos are left out too, so two rows remain.
        store.shortVideos.get(0).status = 1;
        videos("2002", 2);
        WitnessPersonalHomePageActivity works = openWorks(2);
        assertEquals("拍客", ((TextView) works.findViewById(R.id.nickname_text)).getText().toString());
        RecyclerView grid = videoGrid(works);
        // The list runs from the highest index down: 视频3, then 视频2.
        assertTrue(texts(grid.getLayoutManager().findViewByPosition(0)).contains("视频3"));
        assertTrue(texts(grid.getLayoutManager().findViewByPosition(1)).contains("视频2"));
    }

    @Test
    public void loggedOutTheWorksPageAsksForALoginAndCancellingItCloses() {
        videoTab().findViewById(R.id.personal_center).performClick();
        WitnessPersonalHomePageActivity works = Robolectric.buildActivity(WitnessPersonalHomePageActivity.class,
                started(WitnessPersonalHomePageActivity.class)).setup().get();
        // With nobody logged in, the works page asks for a login for a result.
        Intent login = shadowOf(works).getNextStartedActivityForResult().intent;
        assertEquals("cn.com.elrotor.loginutil.activity.LoginActivity", login.getComponent().getClassName());
        // Cancelling the login finishes the works page.
        shadowOf(works).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(works.isFinishing());
    }

    @Test
    public void aListedVideoPlaysAndNearTheEndTheNextPageLoads() {
        logInMe();
        videos(me.uid, 15);
        // Fifteen videos load as a first page of ten.
        WitnessPersonalHomePageActivity works = openWorks(10);
        WitnessDetailActivity player = openPlayer(works, 0);
        // Row 0 is the user's fifteenth video, since the list runs from the highest index.
        assertTrue(playing(player).getUrl().endsWith("/" + me.uid + "-15.mp4"));
        ViewPager pages = player.findViewById(R.id.mViewPager);
        assertEquals(10, pages.getAdapter().getCount());

        // Reaching position 8, near the end of the ten loaded, requests the next page, which
        // brings the last five.
        pages.setCurrentItem(8);
        Wait.until(() -> pages.getAdapter().getCount() == 15);
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith("shortvideo/getUserList")));
        // a page of fewer than ten is the last one
        pages.setCurrentItem(14);
        Wait.until(() -> playing(player) != null && playing(player).getUrl().endsWith(me.uid + "-1.mp4"));
        // Moving to the end after the five-video page sends no further request, so only one list
        // request was made.
        assertEquals(1, requests("shortvideo/getUserList"));
    }

    @Test
    public void aLikeCountsOnTheServerAndStaysLiked() {
        logInMe();
        videos(me.uid, 1);
        WitnessDetailActivity player = openPlayer(openWorks(1), 0);
        LikeButton like = views(player, LikeButton.class).get(0);
        like.performClick();
        // The like is counted on the server's record of the video.
        Wait.until(() -> store.shortVideos.get(0).likedBy.size() == 1);
        // The liked state is kept locally under the video id, and the button is disabled so it
        // cannot like again.
        assertTrue(SharedPreferencesTools.isWitnessZan(me.uid + "-1"));
        assertFalse(like.isEnabled());
    }

    @Test
    public void aCommentAndAReplyReachTheServerAndShowInTheList() {
        logInMe();
        videos(me.uid, 1);
        WitnessDetailActivity player = openPlayer(openWorks(1), 0);
        // Opens the comment panel, then its write button, waiting for each view to exist before
        // using it.
        player.findViewById(R.id.comment_ll).performClick();
        Wait.until(() -> player.findViewById(R.id.btn_pinglun) != null);
        player.findViewById(R.id.btn_pinglun).performClick();
        Wait.until(() -> player.findViewById(R.id.edit_content) != null);
        ((EditText) player.findViewById(R.id.edit_content)).setText("好看");
        player.findViewById(R.id.btn_ok).performClick();
        // The comment must reach the store before the list is checked.
        Wait.until(() -> store.shortVideoComments.size() == 1);
        RecyclerView comments = player.findViewById(R.id.mRecyclerView);
        Wait.until(() -> comments.getAdapter().getItemCount() == 1);
        assertTrue(texts(comments.getLayoutManager().findViewByPosition(0)).contains("好看"));

        comments.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_comment).performClick();
        // The reply box is the last shown EditText in the window; its send button sits two levels
        // above it.
        EditText reply = views(player, EditText.class).stream().filter(View::isShown).reduce((a, b) -> b).get();
        reply.setText("谢谢");
        ((View) reply.getParent().getParent()).findViewById(R.id.btn_ok).performClick();
        Wait.until(() -> store.shortVideoComments.size() == 2);
        Store.ShortVideoComment answer = store.shortVideoComments.get(1);
        // The reply is tied to comment "1", and its text is prefixed with the name it answers.
        assertEquals("1", answer.parentId);
        assertEquals("回复 拍客：谢谢", answer.content);
    }

    @Test
    public void aSearchListsTheVideosThatHoldTheKeyword() {
        videos("2002", 3);
        // The keyword video is inserted among the three others, at index 1.
        store.shortVideos.add(1, new Store.ShortVideo("2002-9", "2002", "春耕时节"));
        WitnessSearchActivity search = Robolectric.buildActivity(WitnessSearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("春耕");
        search.findViewById(R.id.btn_search).performClick();
        // the 内容 tab is the first of the pager
        ViewPager tabs = search.findViewById(R.id.view_pager);
        Wait.until(() -> ((RecyclerView) tabs.getChildAt(0).findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 1);
        // one of the four videos holds the keyword, and the page shows it
        assertTrue(texts(videoGrid(search).getLayoutManager().findViewByPosition(0)).contains("春耕时节"));
    }

    @Test
    public void aNewsItemOfType21OpensThePlayerOnThatVideoAlone() {
        videos("2002", 1);
        BaseRouter item = new BaseRouter();
        // Type 21 with a video JSON routes to the player; the JSON's id becomes the witnessId
        // extra.
        item.isAtlas = 21;
        item.witnessJson = "{\"id\":\"2002-1\",\"video\":\"http://video.test/2002-1.mp4\",\"upvote\":\"0\"}";
        IntentUtil.navigate(BaseApplication.INSTANCE, item);
        Intent intent = started(WitnessDetailActivity.class);
        assertEquals("2002-1", intent.getStringExtra("witnessId"));
        WitnessDetailActivity player = Robolectric.buildActivity(WitnessDetailActivity.class, intent).setup().visible().get();
        Wait.until(() -> playing(player) != null);
    }

    /**
     * Upload results posted on RxBus while the test is registered as a subscriber.
     */
    private final List<ShortVideoCallbackEvent> results = new ArrayList<>();

    @Subscribe
    public void onShortVideo(ShortVideoCallbackEvent event) {
        results.add(event);
    }

    @Test
    public void theShootButtonRecordsAVideoAndUploadsIt() throws Exception {
        logInMe();
        // Permissions are granted up front so the shoot flow does not stop at a permission
        // request.
        shadowOf(BaseApplication.INSTANCE).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        FragmentActivity tab = videoTab();
        tab.findViewById(R.id.fab).performClick();
        Wait.until(() -> shadowOf(BaseApplication.INSTANCE).peekNextStartedActivity() != null);
        WitnessSubmitActivity submit = Robolectric.buildActivity(WitnessSubmitActivity.class, started(WitnessSubmitActivity.class)).setup().visible().get();
        // Registered only for this test; onShortVideo collects the upload result.
        RxBus.getDefault().register(this);
        submit.findViewById(R.id.btn_shoot).performClick();
        // The shoot button starts the camera's video capture for a result.
        Intent record = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // The recorded video is a three-byte file in the cache, returned as the capture's data
        // URI.
        File recorded = new File(submit.getCacheDir(), "camera.mp4");
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(submit).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
        Wait.until(() -> !results.isEmpty());
        // The upload reports status 0, and the stored file under the returned video id holds the
        // same three bytes.
        assertEquals(0, results.get(0).getStatus());
        assertEquals(3, store.files.get("/files/shortvideo/" + results.get(0).getVideoId()).length);
        assertTrue(results.get(0).getVideoUrl().endsWith("/files/shortvideo/" + results.get(0).getVideoId()));
        // The submit screen closes after the upload.
        assertTrue(submit.isFinishing());
        RxBus.getDefault().unRegister(this);
    }

    @Test
    public void theShortVideoLinksOpenTheWorksPageOrThePlayerAndABadOneTellsSo() {
        // The params JSON is URL-encoded into the link's query.
        String video = Uri.encode("{\"id\":\"7\",\"userid\":\"2002\",\"upvote\":\"0\"}");
        // type=1 opens the author's works page, with the JSON's userid as uid.
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openShortVideoDetail?type=1&params=" + video));
        assertEquals("2002", started(WitnessPersonalHomePageActivity.class).getStringExtra("uid"));
        // Without type the same link opens the player, marked as coming from a news list.
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openShortVideoDetail?params=" + video));
        Intent player = started(WitnessDetailActivity.class);
        assertEquals("7", player.getStringExtra("witnessId"));
        assertTrue(player.getBooleanExtra("isFromNewsList", false));
        String removed = Uri.encode("{\"id\":\"8\",\"status\":-1}");
        // A video with status -1 is not opened, and handleUri returns false.
        assertFalse(SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openShortVideoDetail?params=" + removed)));
        // A link without params shows the video data error toast.
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openShortVideoDetail"));
        assertEquals("视频数据出错", ShadowToast.getTextOfLatestToast());

        BaseRouter noVideo = new BaseRouter();
        noVideo.isAtlas = 21;
        // Type 21 without any video JSON starts no player.
        IntentUtil.navigate(BaseApplication.INSTANCE, noVideo);
        assertEquals(null, started(WitnessDetailActivity.class));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnEmptyListClosesThePlayer() {
        logInMe();
        videos(me.uid, 12);
        WitnessDetailActivity player = openPlayer(openWorks(10), 0);
        ViewPager pages = player.findViewById(R.id.mViewPager);
        // Port 1 on the local host has no server, so the next page request fails and a toast is
        // shown.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1");
        pages.setCurrentItem(8);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed page adds nothing; the pager still holds ten.
        assertEquals(10, pages.getAdapter().getCount());
        // the failed page is asked for again, not the one after it
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server.url());
        // With the server restored, moving on brings the missing two videos, twelve in all.
        pages.setCurrentItem(9);
        Wait.until(() -> pages.getAdapter().getCount() == 12);

        // Started with no video extras, the player finishes at once with a data error toast.
        WitnessDetailActivity empty = Robolectric.buildActivity(WitnessDetailActivity.class,
                new Intent(BaseApplication.INSTANCE, WitnessDetailActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheLastOfOnesVideosRemovesItAndClosesThePlayer() {
        logInMe();
        videos(me.uid, 1);
        WitnessDetailActivity player = openPlayer(openWorks(1), 0);
        View menu = player.findViewById(R.id.btnMenu);
        // The menu is visible on the logged-in user's own video.
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog deletes the video from the store, and the player finishes since
        // nothing is left to show.
        dialog.findViewById(R.id.btn_confirm).performClick();
        Wait.until(player::isFinishing);
        assertTrue(store.shortVideos.isEmpty());
    }
}
