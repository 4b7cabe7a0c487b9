package cn.com.elrotor.mobile.base.autoservice.audiofloat;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The floating audio player (route /audio/audioplayerservice).
 */
public interface IAudioPlayerService extends IProvider {
    void pause();
}
