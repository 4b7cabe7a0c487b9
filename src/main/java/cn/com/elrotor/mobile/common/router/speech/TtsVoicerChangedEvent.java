/*
 * Carries the new voicer name, set at construction, in a public mutable field.
 */
package cn.com.elrotor.mobile.common.router.speech;

/**
 * The voice that reads news aloud was changed.
 */
public class TtsVoicerChangedEvent {
    public String voicer;

    public TtsVoicerChangedEvent(String voicer) {
        this.voicer = voicer;
    }
}
