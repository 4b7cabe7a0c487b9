/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, not served; a host service that is not rebuilt):
 * the activity a vendor-channel notification opens. It hands the intent that started it to
 * onMessage, which the app overrides.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
