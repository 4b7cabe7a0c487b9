/*
 * ARouter-provided contract that starts an app update check from an Activity, with flags for
 * progress, tip, automatic and silent upgrade.
 */
package cn.com.elrotor.mobile.common.router.versionupdate;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UpdateAppService extends IProvider {
     void checkUpdate(AppCompatActivity context, boolean isShowProgress, boolean isShowTip, boolean isAutoUpdate,boolean isSilentUpgrade);

}
