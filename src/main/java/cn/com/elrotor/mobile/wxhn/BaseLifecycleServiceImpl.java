/*
 * Plugs into the base lifecycle hooks through AutoService and hands each activity's resume and
 * pause to MobclickAgent, which counts visits from those paired calls; activity creation is
 * ignored.
 */
package cn.com.elrotor.mobile.wxhn;

import android.app.Activity;

import cn.com.elrotor.mobile.base.autoservice.IBaseLifecycleService;

import com.google.auto.service.AutoService;
import com.umeng.analytics.MobclickAgent;

/**
 * Every activity's visits, counted by the statistics service.
 */
@AutoService(IBaseLifecycleService.class)
public class BaseLifecycleServiceImpl implements IBaseLifecycleService {
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
