/*
 * Lets the user pick one of four body text sizes, stored as 0 to 3 by SharedPreferencesTools. The
 * stored size preselects a radio button, and each new pick is saved and posted as a WordSizeEvent.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 正文字号：小、标准、大、超大，选中即保存并通知正文页面
 */
@Route(path = "/user/font_size")
public class SettingFontSizeActivity extends BaseSlideBackActivity {
    /**
     * The choices in the order of the stored sizes 0 to 3.
     */
    private static final int[] SIZE_BUTTONS = {R.id.font_size_small, R.id.font_size_standard, R.id.font_size_large, R.id.font_size_extra_large};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_font_size);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.font_size_main));
        initCommonTitleBar("正文字号", v -> finish());
        RadioGroup sizes = findViewById(R.id.font_size_group);
        int size = SharedPreferencesTools.getTextSize(this);
        // A stored value outside 0 to 3 falls back to 1; for example, a stored 5 checks
        // font_size_standard.
        sizes.check(SIZE_BUTTONS[size >= 0 && size < SIZE_BUTTONS.length ? size : 1]);
        // The listener is attached after the initial check, so restoring the stored choice neither
        // saves nor posts an event.
        sizes.setOnCheckedChangeListener((group, checkedId) -> onSizeChecked(checkedId));
    }

    private void onSizeChecked(int checkedId) {
        // Maps the button id back to its index; an id not in SIZE_BUTTONS saves and posts nothing.
        for (int size = 0; size < SIZE_BUTTONS.length; size++) {
            if (SIZE_BUTTONS[size] == checkedId) {
                SharedPreferencesTools.setTextSize(this, size);
                RxBus.getDefault().post(new WordSizeEvent(size));
            }
        }
    }
}
