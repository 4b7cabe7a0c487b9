/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the parameter names the app sets.
 */
package com.iflytek.cloud;

public final class SpeechConstant {
    public static final String VOICE_NAME = "voice_name";

    private SpeechConstant() {
    }
}
