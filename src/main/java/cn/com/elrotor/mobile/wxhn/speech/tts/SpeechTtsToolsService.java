/*
 * The chosen voice's name is kept under voice_name in the private "speech" preferences; voiceName
 * falls back to the first entry of tts_voice_names when nothing is stored, and
 * SpeechTtsPlayerService reads it before each text. The two arrays are matched by index, so they
 * must have the same length and order. checkEngine writes the choice and tells the listener;
 * initEngine only reports the current one.
 */
package cn.com.elrotor.mobile.wxhn.speech.tts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.TtsCommonListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnedor.wxhn.activity.R;

/**
 * The voice that reads news aloud (the settings' newsreader): the voices are R.array.tts_voice_names
 * with their shown names ("name—description") in R.array.tts_voice_local_names; the chosen one is
 * kept in the preferences.
 */
@Route(path = "/speech/speechservice")
public class SpeechTtsToolsService implements ISpeechTtsToolsService {
    private static final String PREFS = "speech";
    private static final String KEY_VOICE = "voice_name";

    @Override
    public void init(Context context) {
    }

    /**
     * Tells the listener the voice in use.
     */
    @Override
    public void initEngine(Context context, TtsCommonListener ttsCommonListener) {
        String[] voice = getVoices(context);
        // getVoices puts the shown name first, so the listener gets name then shown name, the same
        // order checkEngine uses.
        ttsCommonListener.onVoiceSelected(voice[1], voice[0]);
    }

    /**
     * Lets the user choose the voice; the listener hears the choice.
     */
    @Override
    public void checkEngine(Context context, TtsCommonListener ttsCommonListener) {
        String[] names = context.getResources().getStringArray(R.array.tts_voice_names);
        String[] localNames = context.getResources().getStringArray(R.array.tts_voice_local_names);
        new AlertDialog.Builder(context)
                .setItems(localNames, (dialog, which) -> {
                    // which indexes both arrays, so the stored name and the shown name come from
                    // the same row.
                    prefs(context).edit().putString(KEY_VOICE, names[which]).apply();
                    ttsCommonListener.onVoiceSelected(names[which], localNames[which]);
                })
                .show();
    }

    /**
     * The voice in use: its shown name and its name.
     */
    @Override
    public String[] getVoices(Context context) {
        String[] names = context.getResources().getStringArray(R.array.tts_voice_names);
        String[] localNames = context.getResources().getStringArray(R.array.tts_voice_local_names);
        String name = voiceName(context);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return new String[]{localNames[i], names[i]};
            }
        }
        // A stored name no longer found in tts_voice_names falls back to the first voice.
        return new String[]{localNames[0], names[0]};
    }

    static String voiceName(Context context) {
        String first = context.getResources().getStringArray(R.array.tts_voice_names)[0];
        return prefs(context).getString(KEY_VOICE, first);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
