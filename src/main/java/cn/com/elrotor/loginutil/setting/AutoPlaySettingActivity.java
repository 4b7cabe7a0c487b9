/*
 * Screen with one switch for the stored video auto-play flag. The switch starts at the value
 * SharedPreferencesTools holds, and each toggle writes the new value back at once, with no
 * separate save step. The title bar's back action just finishes the screen.
 */
package cn.com.elrotor.loginutil.setting;

import android.os.Bundle;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 视频自动播放：列表中的视频是否自动开始播放
 */
public class AutoPlaySettingActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_play_setting);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.auto_play_main));
        initCommonTitleBar("视频自动播放", v -> finish());
        SwitchButton autoPlaySwitch = findViewById(R.id.auto_play_switch_btn);
        // The value is set before the listener is attached, so showing the stored value does not
        // trigger a write.
        autoPlaySwitch.setChecked(SharedPreferencesTools.getAutoPlayVideo());
        autoPlaySwitch.setOnCheckedChangeListener((button, isChecked) -> SharedPreferencesTools.setAutoPlayVideo(isChecked));
    }
}
