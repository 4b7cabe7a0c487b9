package cn.com.elrotor.loginutil.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.elrotor.loginutil.AccountTest;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrotor.xhn.social_sdk_library.WebPageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.Wait;

public class NewSettingActivityTest extends AccountTest {

    private static String text(NewSettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File cached = new File(cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        NewSettingActivity settings = open(NewSettingActivity.class, new Intent());
        assertEquals("2.00KB", text(settings, R.id.cloud_setting_item_cache));

        click(settings, R.id.cloud_clear_cache_content_layout);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Wait.until(() -> "0K".equals(text(settings, R.id.cloud_setting_item_cache)));
        assertFalse(cached.exists());
    }

    @Test
    public void theChosenFontSizeIsKeptAndShown() {
        NewSettingActivity settings = open(NewSettingActivity.class, new Intent());
        assertEquals("标准", text(settings, R.id.cloud_font_size_item_content));
        click(settings, R.id.cloud_font_size_layout);
        SettingFontSizeActivity fontSize = open(SettingFontSizeActivity.class, started(SettingFontSizeActivity.class));

        ((RadioButton) fontSize.findViewById(R.id.font_size_large)).performClick();
        idle();
        assertEquals(2, SharedPreferencesTools.getTextSize(fontSize));
        assertEquals("大", text(settings, R.id.cloud_font_size_item_content));

        // the news page opens the same screen by its route
        ARouter.getInstance().build("/user/font_size").navigation();
        started(SettingFontSizeActivity.class);
    }

    @Test
    public void theUserAgreementOpensWithItsAddress() {
        BaseApplication.sIsXinhunan = true;
        try {
            NewSettingActivity settings = open(NewSettingActivity.class, new Intent());
            click(settings, R.id.agreement_layout);
        } finally {
            BaseApplication.sIsXinhunan = false;
        }
        Intent agreement = started(WebPageActivity.class);
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(BaseApplication.INSTANCE.getString(R.string.xhn_user_agreement_url), agreement.getStringExtra("url"));
    }
}
