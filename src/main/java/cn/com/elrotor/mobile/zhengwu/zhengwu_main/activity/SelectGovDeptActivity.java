/*
 * Shows GovDeptFragment under a fixed "选择部门" toolbar for picking a government department. It reads
 * gov_ids and level from the launching intent's extras before building the fragment. The fragment
 * always gets isBaoLiao true, level "0" and those gov_ids. The back icon finishes the activity,
 * and activity results are passed on to UMShareAPI.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.GovDeptFragment;

import com.umeng.socialize.UMShareAPI;

public class SelectGovDeptActivity extends BaseSlideBackActivity {

    public ImageView leftIcon;
    public ImageButton rightButton;
    public FontTextView titleView;
    private GovDeptFragment govDeptFragment;
    private UMShareAPI shareApi;
    private String title;
    /**
     * Defaults to empty until initIntentData replaces them with the intent's values.
     */
    private String govIds = "";
    private String level = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,
                true, false, findViewById(R.id.main_layout));
        // Must run before the fragment bundle is built, since gov_ids is copied into it.
        initIntentData();
        initToolbar("选择部门");
        shareApi = UMShareAPI.get(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        govDeptFragment = new GovDeptFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBaoLiao", true);
        // The fragment receives level "0" regardless of the intent's level extra.
        bundle.putString("level", "0");
        bundle.putString("gov_ids", govIds);
        govDeptFragment.setArguments(bundle);
        transaction.replace(R.id.content_view, govDeptFragment);
        transaction.commit();

    }

    private void initIntentData() {
        // Expects the launching intent to carry extras; missing keys fall back to "0" for level
        // and "" for gov_ids.
        Bundle bundle = getIntent().getExtras();
        level = bundle.getString("level", "0");
        govIds = bundle.getString("gov_ids", "");
    }

    public void initToolbar(String title) {
        leftIcon = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title);
        // The back icon finishes only this activity and returns no result.
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectGovDeptActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so UMShareAPI share callbacks complete for this screen.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
