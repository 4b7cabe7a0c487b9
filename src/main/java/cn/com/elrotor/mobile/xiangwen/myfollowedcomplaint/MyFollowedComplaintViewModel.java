/*
 * Keeps all of MyComplaintViewModel except the request. Its model is an anonymous MyComplaintModel
 * that overrides only load, fetching the user's favourite questions and leaving result handling
 * and paging to the inherited model.
 */
package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintModel;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintViewModel;

/**
 * 我的关注的列表：与我的诉求同样的数据，取自 xw/person/myFavQue
 */
public class MyFollowedComplaintViewModel extends MyComplaintViewModel {
    @Override
    public MyComplaintModel createModel() {
        return new MyComplaintModel() {
            @Override
            public void load() {
                // Sends the current pageNumber as text, null as the second argument and the stored
                // oauth token. The model itself fills both BaseObserver arguments.
                TsApi.createService(XiangWenApiInterface.class)
                        .getMyFavoriteQuestions(String.valueOf(pageNumber), null, SharedPreferencesTools.getUserInfo("oauth_token"))
                        .subscribe(new BaseObserver<>(this, this));
            }
        };
    }
}
