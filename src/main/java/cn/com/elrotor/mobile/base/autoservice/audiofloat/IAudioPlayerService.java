/*
 * Contract of the floating audio player, reachable as an ARouter provider. Callers start an
 * AudioFloatBean, then pause, resume, stop or close it, and read the play state, the current id
 * and the current item.
 */
package cn.com.elrotor.mobile.base.autoservice.audiofloat;

import android.content.Context;

import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The floating audio player (route /audio/audioplayerservice).
 */
public interface IAudioPlayerService extends IProvider {
    void pause();

    /**
     * 1 while playing
     */
    ObservableInt getPlayState();

    /**
     * The id of what is playing or was played last ("" for none).
     */
    String getPlayId();

    /**
     * Resumes what was playing.
     */
    void startAudio();

    /**
     * The context is passed along with the item, which carries either content or audioUrl
     * according to its type.
     */
    void startAudio(Context context, AudioFloatBean audio);

    void stop();

    /**
     * Resumes what was paused.
     */
    void resume();

    /**
     * Stops and forgets what was playing.
     */
    void closeAudio();

    /**
     * What is playing or was played last (null for none).
     */
    AudioFloatBean getAudioData();
}
