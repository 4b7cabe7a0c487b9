/*
 * Drives one MediaPlayer through a small state machine (idle, preparing, playing, paused,
 * completed, error). The buttons, the small-window tap and outside callers all check that state
 * before they act. start() chooses between continuing the current player and building a new one,
 * and it links the surface whenever both exist, in whichever order they arrive. Full-screen and
 * keep-screen-on changes go out as RxBus events. release() returns to idle and detaches the view,
 * so the next start reloads the video.
 */
package cn.com.elrotor.mobile.video;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.router.video.OnClickLiveListener;
import cn.com.elrotor.mobile.common.router.video.OnClickShoucangListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCloseUpListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener;
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener;
import cn.com.elrotor.mobile.common.rxbusevent.KeepScreenOnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoSwitchEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import java.io.IOException;

/**
 * 播放器视图：android.media.MediaPlayer 在 SurfaceView 上播放 VideoPackage 的最高清晰度（最后一项），
 * 上下两条控制栏（返回、标题、分享、收藏、收起；播放/暂停、全屏）。开始播放时交给 VideoManager 管理，
 * 并发出 VideoPlayEvent(true)。
 */
public class VideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * start, pause, resume and the click handlers all branch on the current one of these states.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * 播放器所在的容器，退出全屏或小窗口时回到这里
     */
    private final ViewGroup container;
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    /**
     * Kept while the surface exists, so a player built later can be attached to it.
     */
    private SurfaceHolder surfaceHolder;
    private boolean autoPlay;
    /**
     * Set only by enterFullScreen and cleared by exitFullScreen; the full-screen and back buttons
     * branch on it.
     */
    private boolean fullScreen;
    private Activity activity;
    private VideoPackage videoPackage;

    private VideoPlayListener videoPlayListener;
    private OnClickVideoShareListener shareListener;
    private OnClickVideoBackListener backListener;
    private OnClickShoucangListener shoucangListener;
    private OnClickVideoCloseUpListener closeUpListener;

    private final View topBar;
    private final View bottomBar;
    private final TextView titleView;
    private final TextView playButton;
    private final TextView fullScreenButton;
    private final ImageView favoriteButton;

    public VideoPlayer(Context context, ViewGroup container) {
        this(context, container, false);
    }

    public VideoPlayer(Context context, ViewGroup container, boolean isLiveVideo) {
        super(context);
        this.container = container;
        setBackgroundColor(0xFF000000);
        LayoutInflater.from(context).inflate(R.layout.video_player, this, true);
        ((SurfaceView) findViewById(R.id.video_surface)).getHolder().addCallback(this);
        topBar = findViewById(R.id.video_top_bar);
        bottomBar = findViewById(R.id.video_bottom_bar);
        titleView = findViewById(R.id.video_title);
        playButton = findViewById(R.id.video_play);
        fullScreenButton = findViewById(R.id.video_full_screen);
        favoriteButton = findViewById(R.id.video_favorite);
        // A tap while the video is preparing does nothing, since start() ignores that state.
        playButton.setOnClickListener(v -> {
            if (state == STATE_PLAYING) {
                pause();
            } else {
                start();
            }
        });
        fullScreenButton.setOnClickListener(v -> {
            if (fullScreen) {
                exitFullScreen();
            } else {
                // Only asks for full screen; the flag and the landscape lock change when
                // enterFullScreen is called.
                RxBus.getDefault().post(new VideoSwitchEvent(true));
            }
        });
        findViewById(R.id.video_back).setOnClickListener(v -> {
            if (fullScreen) {
                exitFullScreen();
            } else if (backListener != null) {
                backListener.onBack();
            }
        });
        // These three handlers call their listeners without checks; setClickListeners hides each
        // button whose listener is null, so only visible buttons can fire.
        findViewById(R.id.video_share).setOnClickListener(v -> shareListener.onShare());
        favoriteButton.setOnClickListener(v -> shoucangListener.onShoucang());
        findViewById(R.id.video_close_up).setOnClickListener(v -> closeUpListener.onCloseUp());
        // Starts with no video: an empty title, and the share, favourite and close-up buttons
        // hidden. autoPlay is still false here, so nothing plays.
        setClickListeners(null, null, null, null, null, null);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置视频后是否立即播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /**
     * 没有直播标题可点：不用
     */
    public void setLiveClickListener(OnClickLiveListener liveClickListener) {
    }

    public void setFavImage(int favImage) {
        favoriteButton.setImageResource(favImage);
    }

    /**
     * 专题和新闻详情里的播放方式与列表里相同：不用
     */
    public void setIsZhuanti(boolean isZhuanti) {
    }

    public void setIsNewsDetail(boolean isNewsDetail) {
    }

    /**
     * 设置要播放的视频和各按钮的监听；没有监听的按钮不显示。自动播放时立即开始。
     */
    public void setClickListeners(VideoPackage videoPackage,
                                  OnClickVideoShareListener shareListener,
                                  OnClickVideoSwitchListener switchListener,
                                  OnClickVideoBackListener backListener,
                                  OnClickShoucangListener shoucangListener,
                                  OnClickVideoCloseUpListener closeUpListener) {
        this.videoPackage = videoPackage;
        this.shareListener = shareListener;
        this.backListener = backListener;
        this.shoucangListener = shoucangListener;
        this.closeUpListener = closeUpListener;
        titleView.setText(videoPackage == null ? "" : videoPackage.title);
        findViewById(R.id.video_share).setVisibility(shareListener == null ? GONE : VISIBLE);
        favoriteButton.setVisibility(shoucangListener == null ? GONE : VISIBLE);
        findViewById(R.id.video_close_up).setVisibility(closeUpListener == null ? GONE : VISIBLE);
        // Playback starts here only when autoPlay was set beforehand and a video is given.
        if (autoPlay && videoPackage != null) {
            start();
        }
    }

    /**
     * 开始播放：暂停或播完时从当前位置继续，否则加载视频地址
     */
    public void start() {
        // Ignoring these two states keeps repeated taps from building a second player.
        if (state == STATE_PREPARING || state == STATE_PLAYING) {
            return;
        }
        // The paused and completed states keep their prepared player, so start only resumes it
        // without reloading.
        if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            mediaPlayer.start();
            onStarted();
            return;
        }
        String url = videoUrl();
        if (url == null) {
            return;
        }
        // Hands this player and its container to VideoManager before any new player is built.
        VideoManager.init(getContext(), container, this);
        // A player left over from an error or an earlier video is freed before the new one
        // replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            onStarted();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            state = STATE_COMPLETED;
            playButton.setText(R.string.video_play);
            RxBus.getDefault().post(new KeepScreenOnEvent(false));
            if (videoPlayListener != null) {
                videoPlayListener.onPlayComplete();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Logcat.D(VideoManager.TAG, "error " + what + "," + extra + ": " + url);
            state = STATE_ERROR;
            playButton.setText(R.string.video_play);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            // With no surface yet, surfaceCreated attaches the display later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
            // Set only after prepareAsync, so a throw from setDataSource or prepareAsync leaves
            // the ERROR state instead.
            state = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            Logcat.D(VideoManager.TAG, "cannot play " + url + ": " + e);
            state = STATE_ERROR;
        }
    }

    /**
     * 最高清晰度的地址，没有时为 null
     */
    private String videoUrl() {
        if (videoPackage == null || videoPackage.videos == null || videoPackage.videos.isEmpty()) {
            return null;
        }
        // Example: with three entries, the one at index 2 is used.
        return videoPackage.videos.get(videoPackage.videos.size() - 1).url;
    }

    private void onStarted() {
        state = STATE_PLAYING;
        playButton.setText(R.string.video_pause);
        // Announces that playback began and that the screen should stay on; pause, completion and
        // release post KeepScreenOnEvent(false).
        RxBus.getDefault().post(new VideoPlayEvent(true));
        RxBus.getDefault().post(new KeepScreenOnEvent(true));
        if (videoPlayListener != null) {
            videoPlayListener.onPlayStart();
        }
    }

    public boolean isPlaying() {
        // Needs both the tracked state and MediaPlayer's own report, so a player that stopped on
        // its own reads as not playing.
        return state == STATE_PLAYING && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 正在加载、播放、暂停或已播完（MediaPlayer 还在）
     */
    public boolean isInPlaybackState() {
        return mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE;
    }

    public void pause() {
        // Any state other than playing is ignored, including preparing.
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            playButton.setText(R.string.video_play);
            RxBus.getDefault().post(new KeepScreenOnEvent(false));
            if (videoPlayListener != null) {
                videoPlayListener.onPlayPause();
            }
        }
    }

    public void resume() {
        // Only a paused player resumes; a completed or failed one needs start().
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            onStarted();
        }
    }

    /**
     * 释放 MediaPlayer，并离开所在的容器（列表项重新显示封面）
     */
    public void release() {
        // The keep-screen-on release is posted only when a player existed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            RxBus.getDefault().post(new KeepScreenOnEvent(false));
        }
        // Idle makes the next start() load the video again from its address.
        state = STATE_IDLE;
        playButton.setText(R.string.video_play);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void stop() {
        release();
    }

    /**
     * 移到另一个容器中播放
     */
    public void changePlayMode(ViewGroup videoParent) {
        // A view can have only one parent, so it leaves the old parent before joining the new one.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        videoParent.addView(this);
    }

    /**
     * VideoManager 已把播放器移到页面的根视图：横屏播放
     */
    public void enterFullScreen(Activity activity) {
        fullScreen = true;
        fullScreenButton.setText(R.string.video_exit_full_screen);
        CommonTools.lockLandscape(activity);
    }

    /**
     * 退出全屏：竖屏，并让 VideoManager 把播放器放回原容器
     */
    public void exitFullScreen() {
        fullScreen = false;
        fullScreenButton.setText(R.string.video_full_screen);
        // Falls back to the view's own context when no activity was bound.
        CommonTools.lockPortrait(activity != null ? activity : getContext());
        RxBus.getDefault().post(new VideoSwitchEvent(false));
    }

    public void quitWindowFullscreen(Activity activity) {
        // Does nothing unless the player is in full screen, so callers need not check the mode
        // first.
        if (fullScreen) {
            exitFullScreen();
        }
    }

    /**
     * 小窗口中只显示画面
     */
    public void setSmallWindowPlay(boolean smallWindowPlay) {
        topBar.setVisibility(smallWindowPlay ? GONE : VISIBLE);
        bottomBar.setVisibility(smallWindowPlay ? GONE : VISIBLE);
    }

    /**
     * 点击小窗口：暂停或继续
     */
    public void onSmallWindowClick() {
        // A completed, failed or idle player gets resume(), which ignores those states, so the tap
        // does nothing then.
        if (state == STATE_PLAYING) {
            pause();
        } else {
            resume();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface may arrive before or after the player; whichever comes second makes the
        // link.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching stops the player drawing to a surface that is gone; until a new surface
        // arrives, only the sound plays.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
