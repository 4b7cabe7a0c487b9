/*
 * Stand-in for the short-video recording SDK (camera capture), which no registry serves and which
 * needs a device: recording is handed to the system's camera app (MediaStore.ACTION_VIDEO_CAPTURE),
 * and what it returns is copied into the app's cache.
 */
package com.qiniu.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ShortVideoRecorder {
    private ShortVideoRecorder() {
    }

    public static void record(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), requestCode);
    }

    /** The recorded video of a capture result as a file of the cache, or null when there is none. */
    public static File recordedFile(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "shortvideo-" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
