/*
 * Stand-in for Umeng share's Weibo callback activity (com.umeng.umsdk:share-core, not served; a
 * host service that is not rebuilt): no Weibo share is started in this build, so there is no
 * answer to pass on and the activity closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
