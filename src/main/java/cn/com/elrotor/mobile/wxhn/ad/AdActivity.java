/*
 * Full-screen host for WelcomeFragment, with swipe-back and the back key turned off so the user
 * cannot leave it that way.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.activity.swipeback.app.SwipeBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

import com.bosphere.filelogger.FL;

public class AdActivity extends SwipeBackActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        // No layout is set; the fragment replaces the window's content view, and a recreated
        // activity adds a fresh WelcomeFragment in place of the restored one.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new WelcomeFragment())
                .commit();
        FL.d("AdActivity", "AdActivity opened.");
    }

    @Override
    public void onBackPressed() {
    }
}
