/*
 * Keeps one shared controller for a single VideoPlayer view and moves that view between its inline
 * container, full screen in the activity's content view, and a draggable small window. init
 * creates, rebinds or replaces the instance depending on whether the context is the same one, then
 * registers it with RxBus. Bus events then drive stopping, pausing, small window and full screen
 * switching, and the keep-screen-on flag. The static activity hooks act only when the context
 * passed in is the one the instance holds. fullScreen and inSmallWindow record where the player
 * view currently sits, and every move removes it from its old parent before adding it to the new
 * one.
 */
package cn.com.elrotor.mobile.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.DragViewPosition;
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.KeepScreenOnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MediaPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.TtsPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoHideEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoSwitchEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;

/**
 * 视频管理器，单例对象
 */
public class VideoManager {

    public static final String TAG = "XhnVideo";
    @SuppressLint("StaticFieldLeak")
    private static VideoManager sInstance = null;
    /**
     * Attached to one parent at a time: container, smallWindowContainer or contentView.
     */
    private VideoPlayer player;
    private ViewGroup container;
    /**
     * True while the player sits in contentView; stop keeps the player and container bound in that
     * state.
     */
    private boolean fullScreen = false;


    /**
     * The activity's android.R.id.content view, used as the parent for full screen playback and
     * for the small window overlay.
     */
    private ViewGroup contentView;
    /**
     * Inflated once by initSmallWindow and reused after that.
     */
    private View smallWindowView;
    private FrameLayout smallWindowContainer;
    private boolean inSmallWindow;
    /**
     * Compared by identity in init and the static activity hooks.
     */
    private Context context;

    /**
     * context is assigned first because findContentView needs it.
     */
    private VideoManager(@NonNull Context context,@Nullable ViewGroup container,@Nullable VideoPlayer player) {
        this.context = context;
        findContentView();
        bindPlayer(container, player);
    }

    /**
     * Destroy calls from any other activity are ignored, so they cannot tear down the current
     * instance.
     */
    public static void onActivityDestroy(Context context) {
        if (getInstance() != null && context != null && getInstance().context==context) {
            getInstance().destroy();
        }
    }

    private void findContentView() {
        contentView = Tools.scanForActivity(context).findViewById(android.R.id.content);
    }

    private void destroy() {
        Logcat.D(TAG, "destory()");

        // Playback is stopped and detached before the bus registration is dropped.
        stop();
        RxBus.getDefault().unRegister(this);
    }

    public static void onActivityPause(Context context) {
        if (getInstance() != null && context != null && getInstance().context==context) {
            getInstance().pause();
        }
    }

    public static void onActivityResume(Context context) {
        if (getInstance() != null && context != null && getInstance().context==context) {
            getInstance().resume();
        }
    }


    /**
     * 返回视频播放管理器对象
     */
    protected static VideoManager getInstance() {
        return sInstance;
    }


    /**
     * The first call builds the instance. With the same context, current playback stops and the
     * new player is bound; with a different context, the old instance is stopped and destroyed and
     * a new one is built. In each case the resulting instance is registered with RxBus.
     */
    protected static void init(@NonNull Context context,@Nullable ViewGroup container,@Nullable VideoPlayer player) {
        if (VideoManager.sInstance==null){
            VideoManager.sInstance = new VideoManager(context,container,player);
        } else if (VideoManager.sInstance.context==context){
            VideoManager.sInstance.stop();
            VideoManager.sInstance.bindPlayer(container,player);
        } else {
            VideoManager.sInstance.stop();
            VideoManager.sInstance.destroy();
            VideoManager.sInstance = new VideoManager(context,container,player);
        }
        RxBus.getDefault().register(VideoManager.sInstance);
    }


    /**
     * The container is replaced only when the caller's player is the bound one.
     */
    protected void updateContainer(VideoPlayer player, ViewGroup container) {
        if (this.player == player) {
            this.container = container;
        }
    }

    private void bindPlayer(ViewGroup container, VideoPlayer player) {
        // Null arguments leave the previous binding unchanged.
        if (container != null && player != null) {
            this.container = container;
            this.player = player;
        }
    }

    /**
     * Returns true whenever full screen is on, even with no player, so the back press counts as
     * handled.
     */
    private boolean exitFullScreen() {
        if (fullScreen) {
            if (player!=null) {
                player.exitFullScreen();
            }
            return true;
        }
        return false;
    }

    /**
     * 按下返回键，优先退出全屏
     */
    public static boolean onBackPressed() {
        if (VideoManager.getInstance() != null) {
            return VideoManager.getInstance().exitFullScreen();
        }
        return false;
    }

    public boolean stop() {
        VideoPlayer player = this.player;
        if (player != null) {
            if (player.isInPlaybackState()) {
                player.release();
            }

            // In small window mode, the player and the overlay are detached from the content view.
            if (inSmallWindow){
                if (container != null) {
                    smallWindowContainer.removeView(this.player);
                    contentView.removeView(smallWindowView);
                }
            }

            // In full screen, the player and container stay bound, so leaving full screen still
            // has a container to go back to.
            if (!fullScreen) {
                inSmallWindow = false;
                this.container = null;
                this.player=null;
            }
        }
        return true;
    }

    private void pause() {

        Logcat.D(TAG, "pause()");
        if (player != null) {
            player.pause();
        }
        // Pausing also unregisters from the bus; resume registers again.
        RxBus.getDefault().unRegister(this);
    }

    private void resume() {
        Logcat.D(TAG, "resume()");

        // Only a small window player is resumed; an inline player stays paused.
        if (player != null && inSmallWindow) {
            player.resume();
        }

        RxBus.getDefault().register(this);
    }

    /**
     * Entering full screen removes the player from whichever parent holds it and adds it to
     * contentView. Leaving reverses this according to inSmallWindow, which is left unchanged so
     * the player returns to where it was.
     */
    private synchronized void switchFullScreen(boolean fullScreen) {
        if (container != null && player != null && context != null) {
            if (fullScreen) {
                if (inSmallWindow) {
                    player.setSmallWindowPlay(false);
                    smallWindowContainer.removeView(this.player);
                    contentView.removeView(smallWindowView);
                } else {
                    container.removeView(this.player);
                }
                contentView.addView(this.player);
                CommonTools.enterFullScreen(context);
                CommonTools.enterImmersiveMode(context);
                this.player.enterFullScreen(Tools.scanForActivity(context));
                this.fullScreen = true;
            } else {
                contentView.removeView(this.player);
                if (inSmallWindow) {
                    player.setSmallWindowPlay(true);
                    smallWindowContainer.addView(this.player);
                    contentView.addView(smallWindowView);
                } else {
                    container.addView(this.player);
                }
                CommonTools.exitFullScreen(context);
                CommonTools.exitImmersiveMode(context);
                this.fullScreen = false;
            }
        }
    }

    /**
     * Moves into the small window only while playing, with the screen on and not in full screen.
     * The checks on this.inSmallWindow make a repeated request with the same value do nothing.
     */
    private synchronized void updateSmallWindow(boolean inSmallWindow) {
        if (container != null && player != null) {
            if (!fullScreen) {
                //检测是否在播放
                if (!player.isPlaying()) {
                    return;
                }
                //检测是否亮屏
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (!powerManager.isScreenOn()) {
                    return;
                }
                if (inSmallWindow) {
                    //在小窗口显示
                    if (!this.inSmallWindow) {
                        initSmallWindow();

                        // The player leaves the container before joining the small window
                        // container, since a view can have only one parent.
                        container.removeView(this.player);
                        smallWindowContainer.addView(this.player);

                        contentView.addView(smallWindowView);

                        player.setSmallWindowPlay(true);
                        this.inSmallWindow = true;
                    }
                } else {
                    //恢复到原容器显示
                    if (this.inSmallWindow) {
                        smallWindowContainer.removeView(this.player);

                        contentView.removeView(smallWindowView);

                        container.addView(this.player);
                        player.setSmallWindowPlay(false);
                        this.inSmallWindow = false;
                    }
                }
            }
        }
    }

    private void initSmallWindow(){
        if (smallWindowView==null){
            // Size is read from contentView at first use, and the same values feed the drag limits
            // and the start rectangle.
            int width=contentView.getWidth();
            int height=contentView.getHeight();
            Rect rect=new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            smallWindowView= LayoutInflater.from(context).inflate(R.layout.ui_video_small, null);
            // Padding keeps the window inside the visible frame; for example, height 2340 and
            // rect.bottom 2214 give a bottom padding of 126.
            smallWindowView.setPadding(0,rect.top,0,height-rect.bottom);
            smallWindowContainer=smallWindowView.findViewById(R.id.fl_small_video);

            DragFrameLayout dragRoot=smallWindowView.findViewById(R.id.drag_root);
            dragRoot.setParentSize(width, height);

            UnTouchFrameLayout viewPlayerParent=smallWindowView.findViewById(R.id.fl_small_video_parent);
            viewPlayerParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(player != null) {
                        player.onSmallWindowClick();
                    }
                }

            });

            // Start rectangle anchored at the bottom right by the margin dimensions; for example,
            // width 1080, right margin 32 and small width 480 give xStart 568 and xEnd 1048.
            dragRoot.addDragView(viewPlayerParent, new DragViewPosition(
                    width-context.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_right)
                            -context.getResources().getDimensionPixelOffset(R.dimen.video_small_width),
                    width-context.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_right),
                    height-context.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_bottom)
                            -context.getResources().getDimensionPixelOffset(R.dimen.video_small_height),
                    height-context.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_bottom)));

            //关闭按钮
            ImageButton closeButton=smallWindowView.findViewById(R.id.btn_small_video_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // stop releases the player and removes the small window overlay.
                    stop();
                }
            });


        }
    }

    /**
     * 接收到视频播放事件
     *
     * @param event VideoPlayEvent
     */
    @Subscribe
    public void onVideoPlayEvent(VideoPlayEvent event) {
        if (!event.playing) {
            stop();
        }
    }

    @Subscribe
    public void onVideoHideEvent(VideoHideEvent event) {
        // true moves the playing video into the small window, and false returns it to its
        // container.
        updateSmallWindow(event.hide);
    }


    @Subscribe
    public void onMediaPlayEvent(MediaPlayEvent event) {
        // Another media source starting stops the video.
        if (event.isPlaying) {
            stop();
        }
    }


    @Subscribe
    public void onAudioPlayEvent(AudioPlayEvent event) {
        if (event.isPlaying) {
            stop();
        }
    }

    @Subscribe
    public void onTtsPlayEvent(TtsPlayEvent event) {
        // Speech only pauses the video, so the player stays bound and can be resumed.
        if (event.isPlaying) {
            if (player != null
                    && player.isPlaying()) {
                player.pause();
            }
        }
    }

    /**
     * 接收到屏幕常亮事件
     */
    @Subscribe
    public void onKeepScreenOnEvent(KeepScreenOnEvent event) {
        // The flag is applied to the window of the activity behind the stored context.
        if (event.keepScreenOn) {
            //接收到常亮事件，将当前Activity常亮
            Tools.scanForActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Tools.scanForActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 接收视频全屏切换事件
     */
    @Subscribe
    public void onVideoSwitchEvent(VideoSwitchEvent event) {
        switchFullScreen(event.fullScreen);
    }
}
