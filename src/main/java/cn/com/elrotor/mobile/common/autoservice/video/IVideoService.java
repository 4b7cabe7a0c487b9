package cn.com.elrotor.mobile.common.autoservice.video;

import android.content.Context;

/**
 * The video module's services to the other modules, found through VocServiceLoader.
 */
public interface IVideoService {
    /**
     * Deletes the videos kept on the device.
     */
    void clearVideoCache(Context context);
}
