/*
 * Re-exports the common util module's x80 dimension id under DimenRes for web view code.
 */
package cn.com.elrotor.mobile.tbswebview;

import cn.com.elrotor.mobile.commonutil.R;

/**
 * The resources the web view reads: the pinch distance that changes the text size.
 */
public class AppResources {

    public static class DimenRes {
        public static final int x80 = R.dimen.x80;
    }
}
