/*
 * Single callback that receives the chosen voice's voiceName and voiceLocalName.
 */
package cn.com.elrotor.mobile.common.router.speech;

/**
 * Told which voice the speech engine reads with.
 */
public interface TtsCommonListener {
    void onVoiceSelected(String voiceName, String voiceLocalName);
}
