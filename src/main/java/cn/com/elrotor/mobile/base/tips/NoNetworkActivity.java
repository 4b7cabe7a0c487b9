package cn.com.elrotor.mobile.base.tips;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;

/**
 * Explains what to check when the phone has no network; opened from the no-network bar of a
 * failed page.
 */
public class NoNetworkActivity extends BaseSlideBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        initCommonTitleBar(getString(R.string.no_network_title), v -> {
            if (v.getId() == R.id.common_left) {
                finish();
            }
        });
    }
}
