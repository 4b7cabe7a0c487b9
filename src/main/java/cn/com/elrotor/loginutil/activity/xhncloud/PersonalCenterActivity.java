/*
 * Hosts XhnCloudPersonalCenterFragment as the whole content of the activity, with the argument
 * isAct set to true.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;

/**
 * 个人中心，作为单独的页面打开（从读报等页面的头像）：同“我的”标签的页面，带返回按钮
 */
public class PersonalCenterActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            XhnCloudPersonalCenterFragment fragment = new XhnCloudPersonalCenterFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("isAct", true);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
