/*
 * ARouter provider contract for starting and checking the speech synthesis engine through a
 * TtsCommonListener and for listing the available voices as strings.
 */
package cn.com.elrotor.mobile.common.router.speech;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 支持项目：语音合成
 */
public interface ISpeechTtsToolsService extends IProvider {

    void initEngine(Context context, TtsCommonListener ttsCommonListener);

    void checkEngine(Context context, TtsCommonListener ttsCommonListener);

    String[] getVoices(Context context);
}
