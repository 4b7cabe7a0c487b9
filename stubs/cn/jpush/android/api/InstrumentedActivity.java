/*
 * Stand-in for the JPush SDK (cn.jpush.android.api, a push service that is not rebuilt): the
 * activity base that reports the app's use to the push service; here a plain activity.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
