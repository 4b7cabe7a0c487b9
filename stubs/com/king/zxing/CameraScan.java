/*
 * Stand-in for ZXing-lite 2.x (com.king.zxing, not served): the camera scan's settings (a beep
 * and a vibration when a code is read). There is no camera in this build.
 */
package com.king.zxing;

/**
 * Only keeps the two flags; nothing beeps or vibrates here, unlike the library.
 */
public class CameraScan {
    private boolean playBeep;
    private boolean vibrate;

    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }
}
