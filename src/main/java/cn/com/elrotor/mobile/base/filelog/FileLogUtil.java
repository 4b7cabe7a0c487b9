/*
 * Sets up FL file logging in the app's external files directory and checks the external storage
 * write permission. Both go through BaseApplication.INSTANCE, so they may be used only after the
 * application's onCreate.
 */
package cn.com.elrotor.mobile.base.filelog;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.bosphere.filelogger.FL;

import java.io.File;

/**
 * Writes the app's FL log to a file on external storage, where support can collect it.
 */
public class FileLogUtil {

    /**
     * Whether the app may write to external storage.
     */
    public static boolean haveWritePermission(String packageName) {
        return ContextCompat.checkSelfPermission(BaseApplication.INSTANCE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param debug whether debug lines are written too
     */
    public static void init(boolean debug) {
        File dir = BaseApplication.INSTANCE.getExternalFilesDir("log");
        // getExternalFilesDir returns null when shared storage is unavailable, and in that case no
        // log file is set up.
        if (dir != null) {
            FL.init(new File(dir, "app.log"), debug);
        }
    }
}
