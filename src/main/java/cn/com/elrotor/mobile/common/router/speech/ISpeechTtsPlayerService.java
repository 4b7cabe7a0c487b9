/*
 * ARouter provider contract for text-to-speech playback: speaking or queueing text, transport
 * controls, and a listener, with the state read as one of the three STATE constants.
 */
package cn.com.elrotor.mobile.common.router.speech;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISpeechTtsPlayerService extends IProvider {
    int STATE_IDLE = 0;
    int STATE_PLAYING = 1;
    int STATE_PAUSED = 2;

    void speak(String text);

    void speakWithParams(String text, Object paramsJson);

    void queueText(String text);

    void stop();

    void start();

    void pause();

    void resume();

    int getState();

    void destroy();

    void setPlayListener(TtsPlayListener listener);
}
