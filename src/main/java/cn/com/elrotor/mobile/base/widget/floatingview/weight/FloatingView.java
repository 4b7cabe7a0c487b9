package cn.com.elrotor.mobile.base.widget.floatingview.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * The audio player's button that floats over an activity's content: its play icon follows
 * BaseApplication.audioFloatPlaying, and its content panel opens on demand.
 */
public class FloatingView extends FrameLayout {
    private final Activity activity;
    private final View playState;
    private final View content;
    private boolean showContent;

    public FloatingView(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.view_audio_float, this, true);
        playState = findViewById(R.id.audio_float_play_state);
        content = findViewById(R.id.audio_float_content);
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    /**
     * Adds the view at the bottom right of the activity's content.
     */
    public void showFloat() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root != null && getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            root.addView(this, params);
        }
        content.setVisibility(showContent ? VISIBLE : GONE);
        updatePlayState();
    }

    public void showAudioContent() {
        content.setVisibility(VISIBLE);
        updatePlayState();
    }

    public void updatePlayState() {
        playState.setSelected(BaseApplication.audioFloatPlaying);
    }

    public void dismissFloatView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
