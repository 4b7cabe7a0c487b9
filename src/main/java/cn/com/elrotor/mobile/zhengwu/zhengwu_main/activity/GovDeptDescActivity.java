/*
 * Shows a department's details taken straight from the Intent extras gov_name, gov_pic and
 * gov_intro, with no network call.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.zhengwu.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

/**
 * 部门介绍：名称、图片和简介（gov_name、gov_pic、gov_intro）
 */
@Route(path = "/zhengwu/dept_desc")
public class GovDeptDescActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_dept_desc);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        // The department name doubles as the screen title.
        initCommonTitleBar(getIntent().getStringExtra("gov_name"), v -> finish());
        // Loads without center cropping; default_pic fills both drawable slots, so the placeholder
        // and the failed-load image look the same.
        Tools.loadImageWhitoutCenterCrop(Glide.with(this), getIntent().getStringExtra("gov_pic"),
                (ImageView) findViewById(R.id.gov_pic), R.drawable.default_pic, R.drawable.default_pic);
        ((TextView) findViewById(R.id.gov_intro)).setText(getIntent().getStringExtra("gov_intro"));
    }
}
