package com.elrotor.xhn.social_sdk_library;

import static org.junit.Assert.assertEquals;

import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailTest;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Sharing points (rule 5): earned once per user, page and platform, and only while logged in. */
public class ShareCallbackTest extends AppTest {

    @Test
    public void aShareEarnsPointsOncePerPageAndPlatform() {
        Store.User user = NewsDetailTest.pointsRule(store, 5, 3);

        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        Wait.until(() -> true);
        assertEquals(0, user.points);

        NewsDetailTest.logIn(user);
        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        Wait.until(() -> user.points == 3);
        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        ShareCallback.takeActionForPoints(SHARE_MEDIA.QQ, "https://news.example/1");
        Wait.until(() -> user.points == 6);
        Wait.until(() -> true);
        assertEquals(6, user.points);
    }
}
