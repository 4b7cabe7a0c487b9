/*
 * Reacts to Umeng share outcomes. Each callback shows a toast on the current foreground activity
 * and posts a ShareResultEvent on RxBus: 1 for success, -1 for error and 2 for cancel. On success
 * it first runs takeActionForPoints. That method builds a preference key per user, extra value and
 * platform. When points are enabled, rule "5" exists, the user is logged in and the key's flag is
 * not yet set, it marks the key and requests points for rule "5". So the request is made at most
 * once per key while the stored flag lasts.
 */
package com.elrotor.xhn.social_sdk_library;

import android.util.Log;

import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShareCallback implements UMShareListener {

    private static final String SHARE_POINTS_KEY = "share_points";
    /**
     * The extra value becomes part of the points key, so shares with different extra values on the
     * same platform are counted separately.
     */
    private String extra;

    public ShareCallback(String extra) {
        this.extra = extra;
    }

    public static void takeActionForPoints(final SHARE_MEDIA platform, String extra) {

        // The key joins the stored "mobile" value, extra and platform name with underscores; for
        // example, mobile A, extra N and platform name P give "A_N_P".
        final String key = SharedPreferencesTools.getUserInfo("mobile")
                + "_" + extra + "_" + platform.getName();
        Log.i("point_share", "2、takeActionForPoints " + key);
        if(AppInfoManager.Companion.isPointsEnabled() && AppPointsInfo.getInstance().hasRule("5")) {
            if (SharedPreferencesTools.isLogin()
                    && !SharedPreferencesTools.getCommonDataBoolean(key, Boolean.FALSE)) {
                Log.i("point_share", "3、takeActionForPoints " + key);
                // A zero-delay timer subscribed on the io scheduler delivers onSuccess on the main
                // thread. That is where the flag is written and the request is made.
                Single.timer(0L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Long aLong) {
                                Log.i("point_share", "4、takeActionForPoints " + key);
                                // The flag is stored before PointsApiUtil.requestPoints runs, so
                                // later successful shares with the same key skip the request
                                // whatever that call does.
                                SharedPreferencesTools.setCommonDataBoolean(key, true);
                                PointsApiUtil.requestPoints("5");
                            }
                            @Override
                            public void onError(Throwable e) {
                                Log.i("point_share", "5、takeActionForPoints " + e.getCause() + ":" + e.getMessage());
                            }

                        });
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        MyToast.show(ForegroundManager.getInstance().getCurrentActivity(), "分享中...", 0);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        MyToast.show(ForegroundManager.getInstance().getCurrentActivity(), "分享成功", 0);
        Log.i("point_share", "1、onResult " + share_media.getName() +  extra);
        // Points handling runs before the success event is posted, so subscribers to
        // ShareResultEvent see the flag already set when the points rule applied.
        takeActionForPoints(share_media, extra);
        RxBus.getDefault().post(new ShareResultEvent(1));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        MyToast.show(ForegroundManager.getInstance().getCurrentActivity(), "分享失败", 0);
        RxBus.getDefault().post(new ShareResultEvent(-1));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        MyToast.show(ForegroundManager.getInstance().getCurrentActivity(), "取消分享", 0);
        RxBus.getDefault().post(new ShareResultEvent(2));
    }
}
