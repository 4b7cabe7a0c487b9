/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves and whose
 * voice engine is not rebuilt here. It lets the app's reading aloud run: a text is "spoken" on the
 * main looper for a time proportional to its length (SPEAK_MS_PER_CHAR), reporting its beginning,
 * its progress in tenths, pauses, resumes and its end as the SDK's listener expects. No sound is
 * made.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    /** The time one character takes to speak. */
    private static final long SPEAK_MS_PER_CHAR = 200;
    private static final int STEPS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String text;
    private SynthesizerListener listener;
    /** Tenths of the text spoken so far. */
    private int step;
    private boolean speaking;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            int end = text.length() * step / STEPS;
            listener.onSpeakProgress(step * 100 / STEPS, 0, end);
            if (step < STEPS) {
                handler.postDelayed(this, stepMillis());
            } else {
                speaking = false;
                listener.onCompleted(null);
            }
        }
    };

    private SpeechSynthesizer() {
    }

    /**
     * The InitListener is never called here, unlike the SDK, which reports onInit with a result
     * code once the engine is ready.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    /** Takes the voice, speed and engine settings; the stand-in speaks every text alike. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** Starts speaking the text (stopping what was spoken); an empty text is refused. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (text == null || text.isEmpty()) {
            return ErrorCode.ERROR_EMPTY_TEXT;
        }
        this.text = text;
        this.listener = listener;
        step = 0;
        speaking = true;
        paused = false;
        // onBufferProgress is never reported here, unlike the SDK, which reports buffering while
        // it synthesises.
        handler.post(() -> {
            listener.onSpeakBegin();
            handler.postDelayed(tick, stepMillis());
        });
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            handler.postDelayed(tick, stepMillis());
            listener.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        speaking = false;
        paused = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private long stepMillis() {
        return Math.max(1, text.length() * SPEAK_MS_PER_CHAR / STEPS);
    }
}
