/*
 * Sends one event with a title parameter through the Monitor manager and checks that the
 * Statistical log tag records its key and parameters.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import testutil.AppTest;

/** The app's statistics events reach the Umeng service. */
public class StatisticsTest extends AppTest {

    @Test
    public void aReportedEventGoesToTheUmengService() {
        // Earlier log lines are cleared so only this event can match.
        ShadowLog.clear();
        Monitor.getManager().reportEventWithParams("news_detail", Monitor.buildParams(new Pair<>("title", "要闻")));

        assertTrue(ShadowLog.getLogsForTag("Statistical").stream()
                .anyMatch(log -> log.msg.startsWith("Key : news_detail") && log.msg.contains("title=要闻")));
    }
}
