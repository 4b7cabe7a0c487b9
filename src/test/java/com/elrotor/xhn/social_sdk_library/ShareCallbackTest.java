package com.elrotor.xhn.social_sdk_library;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Sharing points (rule 5): earned once per user, page and platform, and only while logged in. */
public class ShareCallbackTest extends AppTest {

    @Test
    public void aShareEarnsPointsOncePerPageAndPlatform() {
        Store.User user = new Store.User("7", "13800000000", "pw", "token7");
        store.users.put(user.uid, user);
        store.pointsRules.put(5, 3);
        new AppInfoManager(BaseApplication.INSTANCE).init();
        Wait.until(AppInfoManager.Companion::isPointsEnabled);
        AppPointsInfo.getInstance().load();
        Wait.until(() -> AppPointsInfo.getInstance().hasRule("5"));

        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        Wait.until(() -> true);
        assertEquals(0, user.points);

        BaseApplication.INSTANCE.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token7").putString("mobile", "13800000000").commit();
        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        Wait.until(() -> user.points == 3);
        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        ShareCallback.takeActionForPoints(SHARE_MEDIA.QQ, "https://news.example/1");
        Wait.until(() -> user.points == 6);
        Wait.until(() -> true);
        assertEquals(6, user.points);
    }
}
