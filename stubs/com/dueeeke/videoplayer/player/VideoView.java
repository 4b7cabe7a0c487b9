/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer), not served by any registry: the player view. It
 * plays its url through AndroidMediaPlayer (android.media.MediaPlayer) on a render view from its
 * factory, and tells its controller each state.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

public class VideoView<P extends AbstractPlayer> extends FrameLayout implements AbstractPlayer.PlayerEventListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private AbstractPlayer player;
    private BaseVideoController controller;
    private RenderViewFactory renderViewFactory;
    private IRenderView renderView;
    private String url;
    private boolean looping;
    private int playState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        this.renderViewFactory = factory;
    }

    public void setVideoController(BaseVideoController controller) {
        removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isPlaying() {
        // This comes from the tracked state alone, while DKPlayer also asks the engine's
        // isPlaying.
        return playState == STATE_PLAYING;
    }

    /** From idle (or after an error or release) it prepares the url and plays it once prepared. */
    public void start() {
        if (playState != STATE_IDLE && playState != STATE_ERROR && playState != STATE_PLAYBACK_COMPLETED) {
            resume();
            return;
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        // The engine is always AndroidMediaPlayer here, whatever P is, while DKPlayer takes it
        // from a player factory.
        player = new AndroidMediaPlayer();
        player.setPlayerEventListener(this);
        player.setLooping(looping);
        if (renderView != null) {
            removeView(renderView.getView());
        }
        renderView = (renderViewFactory != null ? renderViewFactory : new RenderViewFactory() {
            @Override
            public IRenderView createRenderView(Context context) {
                return new TextureRenderView(context);
            }
        }).createRenderView(getContext());
        renderView.attachToPlayer(player);
        addView(renderView.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayState(STATE_PREPARING);
        player.setDataSource(url);
        if (playState != STATE_ERROR) {
            player.prepareAsync();
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            player.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            player.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (renderView != null) {
            removeView(renderView.getView());
            renderView = null;
        }
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        player.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
