/*
 * Checks ShareCallback.takeActionForPoints against the points endpoint. NewsDetailTest.pointsRule
 * sets up rule 5 for a user, and logIn signs that user in. The count of POINTS requests and the
 * user's points (3 per award) confirm that only signed-in shares earn, and only the first share
 * per page and platform.
 */
package com.elrotor.xhn.social_sdk_library;

import static org.junit.Assert.assertEquals;

import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailTest;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Sharing points (rule 5): earned once per user, page and platform, and only while logged in. */
public class ShareCallbackTest extends AppTest {
    private static final String POINTS = "POST /usergrow/api/v2/points/";

    @Test
    public void aShareEarnsPointsOncePerPageAndPlatform() {
        Store.User user = NewsDetailTest.pointsRule(store, 5, 3);

        // The first share happens signed out and must send nothing; after logIn the same share
        // earns once, giving one request and 3 points.
        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        NewsDetailTest.logIn(user);
        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        // the points toast: the answer to the signed-in share, asked after any signed-out one
        Wait.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(1, Collections.frequency(server.requests(), POINTS));
        assertEquals(3, user.points);

        // Repeating WEIXIN on the same page sends nothing, while QQ on that page earns again,
        // which makes two requests and 6 points.
        ShareCallback.takeActionForPoints(SHARE_MEDIA.WEIXIN, "https://news.example/1");
        ShareCallback.takeActionForPoints(SHARE_MEDIA.QQ, "https://news.example/1");
        Wait.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, Collections.frequency(server.requests(), POINTS));
        assertEquals(6, user.points);
    }
}
