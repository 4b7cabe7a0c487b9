/*
 * Carries the reading-aloud flag given at construction in a public field.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 语音朗读是否正在播放事件
 */
public class TtsPlayEvent {
    public boolean isPlaying;

    public TtsPlayEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
