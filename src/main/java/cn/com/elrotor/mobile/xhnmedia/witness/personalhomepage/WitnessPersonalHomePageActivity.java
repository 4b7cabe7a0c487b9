/*
 * A routed activity that hosts WitnessPersonalHomeFragment in content_view. Because
 * isPersonalLayoutEnabled is true, a logged-out user is first sent to the "/user/login" route for
 * a result. onActivityResult then either posts a WitnessPersonalEvent built from the stored
 * profile and shows the fragment, or finishes if the user is still logged out. The uid and
 * isFromPersonalCenter extras are copied into the fragment's arguments together with jumpTab 1.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalEvent;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/witness/personal_home_page")
public class WitnessPersonalHomePageActivity extends BaseMvpActivity {

    private final boolean isPersonalLayoutEnabled = true;
    /**
     * The same request code is passed to the login navigation and checked in onActivityResult.
     */
    private final int loginRequestCode = 11112;

    private String uid = "";
    private boolean isFromPersonalCenter = false;

    // 这里会获取到 uid， isFromPersonalCenter 这两个参数
    private void readIntentExtras(){
        Intent intent = this.getIntent();
        // Null when the extra is absent; the fragment then reads the uid back as "" through its
        // default and builds the two-tab own-profile layout.
        this.uid = intent.getStringExtra("uid");
        this.isFromPersonalCenter = intent.getBooleanExtra("isFromPersonalCenter",false);
    }

    private WitnessPersonalHomeFragment homeFragment;

    private void showHomeFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = new WitnessPersonalHomeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("uid", this.uid);
        bundle.putBoolean("isFromPersonalCenter", this.isFromPersonalCenter);
        // Asks the fragment to open its second page; init ignores this when only one tab exists.
        bundle.putInt("jumpTab", 1);

        homeFragment.setArguments(bundle);
        // replace removes any fragment already in content_view, and commitAllowingStateLoss lets
        // the commit proceed even after the activity state has been saved, such as on return from
        // login.
        transaction.replace(R.id.content_view, homeFragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode) {
            if (SharedPreferencesTools.isLogin()) {
                // The event carries the stored uid, nickname and photo with the flag set to true.
                RxBus.getDefault().post(new WitnessPersonalEvent(SharedPreferencesTools.getUserInfo("uid"),
                        SharedPreferencesTools.getUserInfo("nickname"),
                        SharedPreferencesTools.getUserInfo("photo"), true));
                this.readIntentExtras();
                this.showHomeFragment();
            }else{
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witness_personal_layout);
        ImmersedStatusbarUtils.initAfterSetContentView(this,false);
        if(this.isPersonalLayoutEnabled) {
            // Returning here skips reading extras and showing the fragment; onActivityResult does
            // both once login succeeds.
            if (!SharedPreferencesTools.isLogin()) {
                ARouter.getInstance().build("/user/login")
                        .navigation(WitnessPersonalHomePageActivity.this, loginRequestCode);
                return;
            }
        }

        this.readIntentExtras();

        this.showHomeFragment();
    }
}
