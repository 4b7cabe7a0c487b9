/*
 * Provides IVideoService through AutoService: clearing the cache picks the external cache folder,
 * or the internal one when external gives none, and deletes video-cache there with all it holds.
 */
package cn.com.elrotor.mobile.video;

import android.content.Context;

import cn.com.elrotor.mobile.common.autoservice.video.IVideoService;

import com.google.auto.service.AutoService;

import java.io.File;

/**
 * The video module's services, registered for VocServiceLoader.
 */
@AutoService(IVideoService.class)
public class VideoServiceImpl implements IVideoService {
    /**
     * The folder, in the app's cache, where the player keeps the videos it has loaded.
     */
    private static final String VIDEO_CACHE = "video-cache";

    @Override
    public void clearVideoCache(Context context) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        delete(new File(cache, VIDEO_CACHE));
    }

    /**
     * Deletes children first because File.delete removes only empty folders; listFiles returns
     * null for a plain file or a missing path, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
