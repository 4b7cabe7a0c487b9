/*
 * Four no-argument callbacks, one for each change in the reading state.
 */
package cn.com.elrotor.mobile.common.router.speech;

/**
 * Told when the speech player starts, pauses, resumes and stops reading.
 */
public interface TtsPlayListener {
    void onStart();

    void onPause();

    void onResume();

    void onStop();
}
