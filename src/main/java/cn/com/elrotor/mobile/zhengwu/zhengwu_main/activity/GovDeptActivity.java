/*
 * Hosts a GovDeptFragment in the content view, passing the type_id extra as the fragment's "type"
 * argument together with the isBaoLiao flag and level "0"; the flag also chooses the title.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.GovDeptFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 政府部门：以宫格列出某一类（type_id）部门；爆料模式（isBaoLiao）下点选的部门作为结果返回
 */
@Route(path = "/zhengwu/dept")
public class GovDeptActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        // Defaults to false, so an Intent without the flag opens the plain browsing mode.
        boolean isBaoLiao = getIntent().getBooleanExtra("isBaoLiao", false);
        initCommonTitleBar(isBaoLiao ? "选择部门" : "政府部门", v -> finish());

        GovDeptFragment fragment = new GovDeptFragment();
        Bundle bundle = new Bundle();
        // Renamed on the way: the Intent carries type_id, the fragment argument is called "type".
        bundle.putString("type", getIntent().getStringExtra("type_id"));
        bundle.putBoolean("isBaoLiao", isBaoLiao);
        bundle.putString("level", "0");
        fragment.setArguments(bundle);
        // replace rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view, fragment).commit();
    }
}
