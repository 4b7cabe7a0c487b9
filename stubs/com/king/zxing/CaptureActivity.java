/*
 * Stand-in for ZXing-lite 2.x (com.king.zxing, not served): the scan screen that the app's scan
 * page extends. It shows the subclass's layout and keeps the camera scan's settings; scanning with
 * the camera needs a device, so no camera result arrives here. Decoding a picked image is
 * CodeUtils' work.
 */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

public class CaptureActivity extends AppCompatActivity {
    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initCameraScan();
    }

    /** The screen's layout. */
    public int getLayoutId() {
        // No default layout here, unlike the library, whose own layout holds the camera preview
        // and viewfinder.
        return 0;
    }

    /** Sets up the camera scan; subclasses change its settings after calling this. */
    public void initCameraScan() {
        cameraScan = new CameraScan();
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /**
     * Called with each code the camera reads; true when the subclass has handled it, false to
     * keep scanning.
     */
    public boolean onScanResultCallback(Result result) {
        return false;
    }
}
