/*
 * Shows only the loading layout, with slide-back behaviour from BaseSlideBackActivity; the layout
 * is set after super.onCreate.
 */
package cn.com.elrotor.mobile.common.views.loading;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.R;

/**
 * 一页只显示加载中
 */
public class LoadingActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_loading);
    }
}
