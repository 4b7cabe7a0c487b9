/*
 * Drives the audio feature end to end under Robolectric: news are put into the test server's
 * store, the audio list fragment is opened through its ARouter path, and rows are tapped to start
 * speech or MP3 playback. Playback is checked through two routed services. The audio player
 * service gives the play state, play id and audio data, and the speech service gives the spoken
 * state. The floating player is also driven from a news detail page, and a video event on RxBus is
 * checked to pause it. Static flags on BaseApplication record whether the floating player shows
 * and plays, so each test clears them afterwards.
 */
package cn.com.elrotor.mobile.wxhn.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.wxhn.speech.audio.AudioFragment;
import cn.com.elrotor.mobile.wxhn.speech.mp3player.Mp3Player;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailTest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.activity.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The audio list, the floating audio player and the news read aloud. */
public class AudioTest extends AppTest {
    private static final String MP3 = "https://audio.example/morning.mp3";
    /**
     * Seconds since the epoch; addNews subtracts i from it, so news 1 is the newest and the list
     * is asserted in the order 1, 2, 3.
     */
    private final long now = System.currentTimeMillis() / 1000;

    /**
     * The floating player flags are static and outlive the test's activities, so they are reset
     * after every test or the next test would begin with a player shown or playing.
     */
    @After
    public void hideThePlayer() {
        BaseApplication.isShowAudioFloatView = false;
        BaseApplication.audioFloatPlaying = false;
    }

    /**
     * Looks up the audio player service by its route; the tests read its play state, where the
     * assertions pair 1 with speech playing, 2 with paused and 0 with idle.
     */
    private IAudioPlayerService player() {
        return RouteServiceManager.provide(IAudioPlayerService.class, "/audio/audioplayerservice");
    }

    private ISpeechTtsPlayerService speech() {
        return RouteServiceManager.provide(ISpeechTtsPlayerService.class, "/speech/speechplayerservice");
    }

    private void addNews(int count) {
        for (int i = 1; i <= count; i++) {
            Store.News news = new Store.News(String.valueOf(i), 11, "新闻" + i, now - i);
            // Each news gets a body, so there is text to speak after its title.
            news.content = "<p>第" + i + "条新闻的正文。</p>";
            store.news.add(news);
        }
    }

    private AudioFragment openAudioList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ARouter's navigation returns Object, so the result is cast through Fragment to the audio
        // list type.
        AudioFragment list = (AudioFragment) (Fragment) ARouter.getInstance().build("/speech/audio_fragment").navigation();
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    private static RecyclerView rows(AudioFragment list) {
        return list.requireView().findViewById(R.id.audio_recyclerview);
    }

    /** The titles the list shows (below its "换一批" header). */
    private static String titles(AudioFragment list) {
        StringBuilder titles = new StringBuilder();
        RecyclerView rows = rows(list);
        // Child 0 is the header row, so titles start at child 1; only rows laid out by showList
        // are counted.
        for (int i = 1; i < rows.getChildCount(); i++) {
            titles.append(((TextView) rows.getChildAt(i).findViewById(R.id.audio_list_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    private static void tapRow(AudioFragment list, int index) {
        // Row indexes count news only; adding one skips the header, so index 1 taps the second
        // news.
        rows(list).getChildAt(index + 1).performClick();
        Wait.until(() -> true);
    }

    private void showList(AudioFragment list) {
        RecyclerView rows = rows(list);
        // Without an explicit measure and layout the RecyclerView has no children under
        // Robolectric; 4000 pixels of height leaves room for the header and a full page of rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
    }

    @Test
    public void theAudioListFromItsRouteReadsATappedNewsToItsEnd() {
        addNews(3);
        AudioFragment list = openAudioList();
        // Three news plus the header make four items.
        Wait.until(() -> rows(list).getAdapter().getItemCount() == 4);
        showList(list);
        assertEquals("新闻1 新闻2 新闻3", titles(list));

        tapRow(list, 1);
        assertEquals(ISpeechTtsPlayerService.STATE_PLAYING, speech().getState());
        assertEquals(1, player().getPlayState().get());
        // tapRow(list, 1) clicked child 2, the row of news 2, whose id is the string "2".
        assertEquals("2", player().getPlayId());
        assertEquals("新闻2", ((TextView) list.requireView().findViewById(R.id.audio_play_title)).getText().toString());
        // The list is laid out again so the rows rebind with the new selection before the
        // highlight is read.
        showList(list);
        assertEquals(View.VISIBLE, rows(list).getChildAt(2).findViewById(R.id.item_selected_bg).getVisibility());

        // "新闻2,第2条新闻的正文。" is spoken in 12 characters' time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds cover the whole text, so speech returns to idle by itself, the player's
        // state follows it to 0 and the row loses its highlight.
        assertEquals(ISpeechTtsPlayerService.STATE_IDLE, speech().getState());
        assertEquals(0, player().getPlayState().get());
        showList(list);
        assertEquals(View.GONE, rows(list).getChildAt(2).findViewById(R.id.item_selected_bg).getVisibility());
    }

    @Test
    public void changingTheListShowsTheNextPageThenStartsAgain() {
        addNews(12);
        AudioFragment list = openAudioList();
        // Twelve news give a first page of ten plus the header, eleven items.
        Wait.until(() -> rows(list).getAdapter().getItemCount() == 11);
        showList(list);
        // The change button lives in the header row, child 0.
        rows(list).getChildAt(0).findViewById(R.id.change_list_ll).performClick();
        // The second page holds the remaining two news plus the header.
        Wait.until(() -> rows(list).getAdapter().getItemCount() == 3);
        showList(list);
        assertEquals("新闻11 新闻12", titles(list));

        // Past the last page the same button goes back to the first page.
        rows(list).getChildAt(0).findViewById(R.id.change_list_ll).performClick();
        Wait.until(() -> rows(list).getAdapter().getItemCount() == 11);
        showList(list);
        assertTrue(titles(list), titles(list).startsWith("新闻1 新闻2"));
    }

    @Test
    public void aNewsWithAnMp3PlaysItAndOneWithoutIsReadAloud() {
        addNews(2);
        // Only news 1 gets an audio URL in the store.
        store.audioUrls.put("1", MP3);
        // Registers the URL with Robolectric's media player as 60 seconds long with no preparation
        // delay, so it can start playing at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AudioFragment list = openAudioList();
        Wait.until(() -> rows(list).getAdapter().getItemCount() == 3);
        showList(list);

        tapRow(list, 0);
        // The MP3 plays through the media player while speech stays idle.
        assertTrue(Mp3Player.Companion.getInstance().getMediaPlayer().isPlaying());
        assertEquals(ISpeechTtsPlayerService.STATE_IDLE, speech().getState());
        assertEquals(MP3, player().getAudioData().audioUrl);

        tapRow(list, 1);
        // Tapping a news without audio stops the MP3 before speech starts reading news 2.
        assertFalse(Mp3Player.Companion.getInstance().getMediaPlayer().isPlaying());
        assertEquals(ISpeechTtsPlayerService.STATE_PLAYING, speech().getState());
        assertEquals("2", player().getPlayId());
    }

    @Test
    public void theDetailsReadAloudButtonReadsTheNewsUnderTheFloatingPlayer() throws Exception {
        // NewsDetailTest supplies the article with id 101.
        store.news.add(NewsDetailTest.article(now));
        NewsDetailActivity detail = NewsDetailTest.open("101");
        // The page must expose the read-aloud callback before it can be tapped.
        assertTrue(NewsDetailTest.page(detail).contains("jsCallback.onClickAudio()"));

        NewsDetailTest.tapInPage(detail, "onClickAudio");
        Wait.until(() -> speech().getState() == ISpeechTtsPlayerService.STATE_PLAYING);
        assertEquals("101", player().getPlayId());
        // The floating player's audio data carries the article's body text.
        assertEquals("新馆今日开放。", player().getAudioData().content);
        // The floating player's views come from the base module's resources, not the app's.
        View playState = detail.findViewById(cn.com.elrotor.mobile.base.R.id.audio_float_play_state);
        assertNotNull(playState);
        // Selected on the play-state view marks playing; pausing clears it, as the next test
        // shows.
        assertTrue(playState.isSelected());
    }

    @Test
    public void theFloatingPlayerPausesResumesAndCloses() throws Exception {
        store.news.add(NewsDetailTest.article(now));
        NewsDetailActivity detail = NewsDetailTest.open("101");
        NewsDetailTest.tapInPage(detail, "onClickAudio");
        Wait.until(() -> speech().getState() == ISpeechTtsPlayerService.STATE_PLAYING);
        View playState = detail.findViewById(cn.com.elrotor.mobile.base.R.id.audio_float_play_state);

        playState.performClick();
        // One click pauses both the speech and the player, whose state becomes 2.
        assertEquals(ISpeechTtsPlayerService.STATE_PAUSED, speech().getState());
        assertEquals(2, player().getPlayState().get());
        assertFalse(playState.isSelected());
        playState.performClick();
        assertEquals(ISpeechTtsPlayerService.STATE_PLAYING, speech().getState());
        assertTrue(playState.isSelected());

        // Closing stops speech, clears the audio data and removes the floating view from the page.
        detail.findViewById(cn.com.elrotor.mobile.base.R.id.audio_float_close).performClick();
        assertEquals(ISpeechTtsPlayerService.STATE_IDLE, speech().getState());
        assertNull(player().getAudioData());
        assertNull(detail.findViewById(cn.com.elrotor.mobile.base.R.id.audio_float_play_state));
        assertFalse(BaseApplication.isShowAudioFloatView);
    }

    @Test
    public void pauseAndResumeActOnlyFromPlayingAndPaused() {
        IAudioPlayerService player = player();
        // With nothing started, pause and resume change nothing and the state stays 0.
        player.pause();
        player.resume();
        assertEquals(0, player.getPlayState().get());
        assertEquals(ISpeechTtsPlayerService.STATE_IDLE, speech().getState());

        // Starts speech directly through the service with a minimal bean, id "7", without any list
        // or page.
        player.startAudio(BaseApplication.INSTANCE, new AudioFloatBean(1, "7", "", "标题", "正文"));
        Wait.until(() -> player.getPlayState().get() == 1);
        // Resume while already playing changes nothing.
        player.resume();
        assertEquals(ISpeechTtsPlayerService.STATE_PLAYING, speech().getState());
        player.pause();
        // A second pause leaves the state at 2.
        player.pause();
        assertEquals(2, player.getPlayState().get());
        assertEquals(ISpeechTtsPlayerService.STATE_PAUSED, speech().getState());
        player.resume();
        assertEquals(1, player.getPlayState().get());

        player.stop();
        // After stop, resume does not restart anything.
        player.resume();
        assertEquals(0, player.getPlayState().get());
        assertEquals(ISpeechTtsPlayerService.STATE_IDLE, speech().getState());
    }

    @Test
    public void aStartingVideoPausesTheAudio() {
        IAudioPlayerService player = player();
        // The long body keeps speech going while the events are posted.
        player.startAudio(BaseApplication.INSTANCE, new AudioFloatBean(1, "7", "", "标题", "一段很长的正文，读完要好一会儿。"));
        Wait.until(() -> player.getPlayState().get() == 1);

        // A VideoPlayEvent with false leaves the audio playing; only true pauses it.
        RxBus.getDefault().post(new VideoPlayEvent(false));
        assertEquals(1, player.getPlayState().get());
        RxBus.getDefault().post(new VideoPlayEvent(true));
        assertEquals(2, player.getPlayState().get());
        assertEquals(ISpeechTtsPlayerService.STATE_PAUSED, speech().getState());
    }
}
