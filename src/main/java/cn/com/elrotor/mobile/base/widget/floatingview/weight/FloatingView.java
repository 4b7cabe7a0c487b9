/*
 * A FrameLayout that is added to an activity's content root and taken off again. It looks up the
 * audio player service once through RouteServiceManager. Every use of the player is guarded for
 * null: with no player, the icon follows BaseApplication.audioFloatPlaying and taps on it do
 * nothing. While attached to a window, it listens to the player's play-state observable and
 * redraws the icon and title on each change; it stops listening on detach. showFloat or
 * showAudioContent sets the icon and title the first time.
 */
package cn.com.elrotor.mobile.base.widget.floatingview.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Observable;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;

/**
 * The audio player's button that floats over an activity's content: its play icon follows
 * BaseApplication.audioFloatPlaying, and its content panel opens on demand. The icon pauses what
 * plays and resumes what is paused, the close button stops the player and takes the button away.
 */
public class FloatingView extends FrameLayout {
    private final Activity activity;
    private final View playState;
    private final TextView content;
    private boolean showContent;
    /**
     * Every use below checks this for null.
     */
    private final IAudioPlayerService player = RouteServiceManager.provide(IAudioPlayerService.class, "/audio/audioplayerservice");
    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so a view taken off
     * the screen stops following the player.
     */
    private final Observable.OnPropertyChangedCallback stateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updatePlayState();
        }
    };

    public FloatingView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(activity).inflate(R.layout.view_audio_float, this, true);
        playState = findViewById(R.id.audio_float_play_state);
        content = findViewById(R.id.audio_float_content);
        playState.setOnClickListener(v -> togglePlay());
        findViewById(R.id.audio_float_close).setOnClickListener(v -> close());
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        // State 1 pauses and state 2 resumes; any other value calls startAudio. The same value 1
        // marks the icon as selected in updatePlayState.
        int state = player.getPlayState().get();
        if (state == 1) {
            player.pause();
        } else if (state == 2) {
            player.resume();
        } else {
            player.startAudio();
        }
    }

    private void close() {
        if (player != null) {
            player.closeAudio();
        }
        // The flag is cleared whether or not a player exists.
        BaseApplication.isShowAudioFloatView = false;
        // A BaseSlideBackActivity removes the view itself through removeAudioFloatView. With any
        // other activity, the view is taken off its parent here.
        if (activity instanceof BaseSlideBackActivity) {
            ((BaseSlideBackActivity) activity).removeAudioFloatView();
        } else {
            dismissFloatView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (player != null) {
            player.getPlayState().addOnPropertyChangedCallback(stateCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.getPlayState().removeOnPropertyChangedCallback(stateCallback);
        }
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    /**
     * Adds the view at the bottom right of the activity's content.
     */
    public void showFloat() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The parent check keeps a second call from adding the view twice. The steps after it
        // still run, so calling showFloat again only refreshes the view.
        if (root != null && getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            root.addView(this, params);
        }
        // showContent is read only here, so setShowContent must come before showFloat to take
        // effect.
        content.setVisibility(showContent ? VISIBLE : GONE);
        updatePlayState();
    }

    public void showAudioContent() {
        content.setVisibility(VISIBLE);
        updatePlayState();
    }

    public void updatePlayState() {
        // Example: a player in state 2 leaves the icon unselected. With no player, the last value
        // of audioFloatPlaying decides.
        playState.setSelected(player != null ? player.getPlayState().get() == 1 : BaseApplication.audioFloatPlaying);
        AudioFloatBean audio = player == null ? null : player.getAudioData();
        // The text is audio_float_title, plus a space and the audio's title when there is one.
        // With no player, no audio or no title, it is just the resource string.
        content.setText(getResources().getString(R.string.audio_float_title) + (audio == null || audio.title == null ? "" : " " + audio.title));
    }

    public void dismissFloatView() {
        // Does nothing when the view has no parent, so a second call changes nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
