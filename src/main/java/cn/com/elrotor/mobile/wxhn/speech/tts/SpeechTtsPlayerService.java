/*
 * Texts wait in queue while one is being spoken; startSpeaking sets state from the synthesizer's
 * return code, and the internal listener's onCompleted either speaks the next queued text or
 * returns to STATE_IDLE and calls playListener.onStop. Every synthesizer callback is forwarded to
 * callerListener, which only speakWithParams sets. init must run first, since it creates the
 * synthesizer and stores the context the voice is read with.
 */
package cn.com.elrotor.mobile.wxhn.speech.tts;

import android.content.Context;
import android.os.Bundle;

import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService;
import cn.com.elrotor.mobile.common.router.speech.TtsPlayListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.LinkedList;

/**
 * Reads texts aloud through the speech synthesizer, one after another, in the voice chosen in the
 * settings (SpeechTtsToolsService); the play listener hears it start, pause, resume and stop.
 */
@Route(path = "/speech/speechplayerservice")
public class SpeechTtsPlayerService implements ISpeechTtsPlayerService {
    private Context context;
    private SpeechSynthesizer synthesizer;
    private final LinkedList<String> queue = new LinkedList<>();
    private SynthesizerListener callerListener;
    private TtsPlayListener playListener;
    private int state = STATE_IDLE;

    /**
     * Only onSpeakBegin and onCompleted touch playListener or state; the other callbacks are
     * passed on to the caller's listener alone.
     */
    private final SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            if (playListener != null) {
                playListener.onStart();
            }
            if (callerListener != null) {
                callerListener.onSpeakBegin();
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            if (callerListener != null) {
                callerListener.onBufferProgress(percent, beginPos, endPos, info);
            }
        }

        @Override
        public void onSpeakPaused() {
            if (callerListener != null) {
                callerListener.onSpeakPaused();
            }
        }

        @Override
        public void onSpeakResumed() {
            if (callerListener != null) {
                callerListener.onSpeakResumed();
            }
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            if (callerListener != null) {
                callerListener.onSpeakProgress(percent, beginPos, endPos);
            }
        }

        @Override
        public void onCompleted(SpeechError error) {
            SynthesizerListener caller = callerListener;
            // After an error the rest of the queue is kept while state turns idle, so a later
            // start() continues with the next text. Example: queue A then B while idle: A is
            // spoken at once, B waits and is polled here when A ends without error.
            if (error == null && !queue.isEmpty()) {
                startSpeaking(queue.poll());
            } else {
                state = STATE_IDLE;
                if (playListener != null) {
                    playListener.onStop();
                }
            }
            // callerListener is not reset between queued texts, so one caller hears the completion
            // of every text in the chain.
            if (caller != null) {
                caller.onCompleted(error);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (callerListener != null) {
                callerListener.onEvent(eventType, arg1, arg2, obj);
            }
        }
    };

    @Override
    public void init(Context context) {
        this.context = context;
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
    }

    @Override
    public void speak(String text) {
        speakWithParams(text, null);
    }

    /**
     * The callers hand a SynthesizerListener as the "params": it hears the synthesis too.
     */
    @Override
    public void speakWithParams(String text, Object paramsJson) {
        // Stopping first empties the queue and halts the current text, so this replaces whatever
        // was playing; queueText appends instead.
        stop();
        // Any other object, null included, clears the previous caller's listener.
        callerListener = paramsJson instanceof SynthesizerListener ? (SynthesizerListener) paramsJson : null;
        startSpeaking(text);
    }

    @Override
    public void queueText(String text) {
        if (state == STATE_IDLE) {
            startSpeaking(text);
        } else {
            queue.add(text);
        }
    }

    @Override
    public void stop() {
        queue.clear();
        // When already idle only the queue is cleared, and playListener is not told.
        if (state != STATE_IDLE) {
            synthesizer.stopSpeaking();
            state = STATE_IDLE;
            if (playListener != null) {
                playListener.onStop();
            }
        }
    }

    /**
     * Resumes what was paused, or reads the next queued text.
     */
    @Override
    public void start() {
        if (state == STATE_PAUSED) {
            resume();
        } else if (state == STATE_IDLE && !queue.isEmpty()) {
            startSpeaking(queue.poll());
        }
    }

    @Override
    public void pause() {
        // pause acts only while PLAYING and resume only while PAUSED, so repeated calls are
        // ignored.
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
            if (playListener != null) {
                playListener.onPause();
            }
            synthesizer.pauseSpeaking();
        }
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
            synthesizer.resumeSpeaking();
            if (playListener != null) {
                playListener.onResume();
            }
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void destroy() {
        stop();
        // stop runs first so the queue is emptied and playListener told; afterwards init must be
        // called again before speaking.
        synthesizer.destroy();
    }

    @Override
    public void setPlayListener(TtsPlayListener listener) {
        playListener = listener;
    }

    private void startSpeaking(String text) {
        // The voice is read from the preferences before every text, so a new choice in the
        // settings applies from the next queued text on.
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, SpeechTtsToolsService.voiceName(context));
        // A start that fails leaves the service idle without calling playListener.
        state = synthesizer.startSpeaking(text, listener) == ErrorCode.SUCCESS ? STATE_PLAYING : STATE_IDLE;
    }
}
