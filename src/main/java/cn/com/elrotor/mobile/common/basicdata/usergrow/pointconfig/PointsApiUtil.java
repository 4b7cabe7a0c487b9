/*
 * Asks the server to award points for one rule, using the stored oauth token and the app id from
 * resources. A response with code 1 and data shows a toast with the rule's name and points. Any
 * other response is only logged. Code 20004 starts the same expired-login sequence the points
 * models use, which makes PointsInfo reload through its LoginEvent subscription. Nothing is sent
 * while user growth is disabled. AppPointsInfo calls this with the type of the request rule that
 * matched.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.views.PointGetToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

public class PointsApiUtil {
    public static void requestPoints(String ruleId) {
        Log.i("point_api", "1、requestPointApi " + ruleId);
        if (AppInfoManager.Companion.isUserGrowEnabled()) {
            TuiGuangApi.createService(UserGrowApiInterface.class)
                    .addPointsByRule("v2", SharedPreferencesTools.getUserInfo("oauth_token"), BaseApplication.INSTANCE.getResources().getString(R.string.appid), ruleId)
                    .subscribe(new BaseObserver<PointsResponseData>(null, new MvvmNetworkObserver<PointsResponseData>() {
                        @Override
                        public void onSuccess(PointsResponseData data, boolean isCache) {
                            Log.i("point_api", "2、requestPointApi " + ruleId);
                            // Only code 1 with a non-null data body counts as an award. Anything
                            // else, including a null response, is logged as JSON or as "Data is
                            // null".
                            if (data != null && data.data != null && data.code == 1) {
                                PointsResponseData.PointsRule rule = data.data;
                                PointGetToast.show(rule.ruleName, rule.points);
                            } else {
                                Log.i("point_api", "3、requestPointApi " + (data != null ? GsonUtils.toJson(data) : "Data is null"));
                            }
                            // Checked separately from the award branch, so an expired login is
                            // handled whether or not that branch logged the response.
                            if (data != null && data.code == 20004) {
                                SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
                                RxBus.getDefault().post(new UpdateInfoEvent(true));
                                Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
                                RxBus.getDefault().post(new LoginEvent(false));
                            }
                        }

                        @Override
                        public void onFailure(ResponseThrowable throwable) {
                            // Network failures are only logged; there is no retry and no message
                            // to the user.
                            Log.i("point_api", "4、requestPointApi " + throwable.getCause() + ":" + throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    }));
        }
    }
}
