/*
 * Builds a full-size VideoView in code with a top bar of back, share and favourite buttons. setUp
 * then wires the video and all handlers and registers this view with VideoPlayerManager. Activity
 * pause and resume reach the view through that manager: pause remembers the position and resume
 * only seeks back to it. Playback starts again only on a tap.
 */
package cn.com.elrotor.mobile.video;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.VideoView;

import cn.com.elrotor.mobile.video.listener.OnBackListener;
import cn.com.elrotor.mobile.video.listener.OnFavoriteListener;
import cn.com.elrotor.mobile.video.listener.OnPlayStateListener;
import cn.com.elrotor.mobile.video.listener.OnShareListener;
import cn.com.elrotor.mobile.video.model.VideoInfo;
import cn.com.elrotor.xhncloud.xinningyuan.R;

/**
 * The older version's video player of a news article: the video (android.widget.VideoView)
 * under a bar with back, share and favourite buttons; a tap on the video plays or pauses it.
 */
public class VideoPlayerView extends FrameLayout {
    private final VideoView videoView;
    private final ImageButton favButton;
    private final ImageButton backButton;
    private final ImageButton shareButton;
    private Activity activity;
    /**
     * Playback position in milliseconds, saved by pause() for resume().
     */
    private int pausedPosition;

    public VideoPlayerView(Context context, FrameLayout container) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        backButton = new ImageButton(context);
        backButton.setImageResource(R.mipmap.icon_back_personal);
        bar.addView(backButton);
        shareButton = new ImageButton(context);
        shareButton.setImageResource(R.mipmap.btn_share);
        bar.addView(shareButton);
        favButton = new ImageButton(context);
        // The favourite button has no picture until setFavImage is called.
        bar.addView(favButton);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * The activity the player belongs to; its back button leaves it when no listener is set.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFavImage(int imageRes) {
        favButton.setImageResource(imageRes);
    }

    /**
     * Must run before the view is used: it sets the video and every handler, and it makes
     * VideoPlayerManager pass lifecycle calls here. stateListener, shareListener and
     * favoriteListener are called without null checks; only backListener may be null.
     */
    public void setUp(VideoInfo info, final OnShareListener shareListener, final OnPlayStateListener stateListener,
                      final OnBackListener backListener, final OnFavoriteListener favoriteListener) {
        setContentDescription(info.title);
        videoView.setVideoURI(Uri.parse(info.url));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stateListener.onComplete();
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles playback; only starting notifies the listener, and pausing by tap
                // reports nothing.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                    stateListener.onStart();
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener comes first; without one the bound activity is finished, and with
                // neither the tap does nothing.
                if (backListener != null) {
                    backListener.onBack();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.onShare();
            }
        });
        favButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                favoriteListener.onFavorite();
            }
        });
        // Registered last, so the manager only sees a player whose handlers are set.
        VideoPlayerManager.setCurrent(this);
    }

    void pause() {
        // Saved before pausing, so resume() can return to the same point.
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    void resume() {
        // Seeks only; the video stays paused until tapped.
        videoView.seekTo(pausedPosition);
    }

    void release() {
        videoView.stopPlayback();
    }
}
