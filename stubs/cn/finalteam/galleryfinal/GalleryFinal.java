/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served): instead of its own gallery,
 * openGalleryMuti and openCamera hand over to the system's picker or camera through
 * PhotoSelectActivity, which copies what was picked into the app's cache and reports the files to
 * the callback.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;
    static FunctionConfig functionConfig;
    static OnHanlderResultCallback callback;
    static int requestCode;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Picks up to the config's maximum of photos. */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    private static void open(int requestCode, FunctionConfig config, OnHanlderResultCallback callback, boolean camera) {
        if (coreConfig == null) {
            callback.onHanlderFailure(requestCode, "请先初始化GalleryFinal");
            return;
        }
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.functionConfig = config;
        GalleryFinal.callback = callback;
        coreConfig.getContext().startActivity(new Intent(coreConfig.getContext(), PhotoSelectActivity.class)
                .putExtra(PhotoSelectActivity.CAMERA, camera)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
