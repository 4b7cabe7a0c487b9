/*
 * Checks how a promotion code on the clipboard is handled once the main screen appears, against a
 * fake server whose Store holds the promote URL and known promoters. In one case a code padded
 * with spaces leads straight to the promotion web page and the clipboard is emptied. In the other,
 * a code inside text between ## markers first shows a dialog with the code and the promoter's
 * name. After that device is promoted, a second scan gets a dialog whose confirm button is
 * disabled.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.com.elrotor.loginutil.AccountTest;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;

import com.elrotor.xhn.social_sdk_library.WebPageActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.Store;
import testutil.Wait;

/** A promotion code copied before the app shows its main screen. */
public class TuiGuangManagerTest extends AccountTest {

    /** The main screen, shown with the text on the clipboard, a second after it appears. */
    private void openTheMainScreenWith(String clipboard) {
        ((ClipboardManager) BaseApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", clipboard));
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, "showhelp_8_0");
        // The agreed-consent init is run by hand, because the application's own start runs that
        // stage only when consent is stored.
        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
        Robolectric.buildActivity(MainActivityV2.class).setup().visible();
        // Advances the main looper by the one second the screen waits; idle then runs whatever
        // that delay queued.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        idle();
    }

    private Intent webPage() {
        // started throws AssertionError until the web page has been started, so the error is read
        // as "not yet" and the check is polled.
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            try {
                found[0] = started(WebPageActivity.class);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return found[0];
    }

    @Test
    public void aCodeThatJumpsNowOpensThePromotionPage() {
        store.promoteUrl = "https://promote.example/page";
        store.promoters.put("abc1234", new Store.Promoter("张三", 1));
        // The surrounding spaces are dropped, since the page URL carries code=abc1234.
        openTheMainScreenWith(" abc1234 ");

        // The scan request must reach the server before the page is looked for.
        Wait.until(() -> server.requests().contains("POST /usergrow/api/v2/promote/scan"));
        // The page URL is the Store's promoteUrl followed by "?code=" and the code.
        assertEquals("https://promote.example/page?code=abc1234", webPage().getStringExtra("url"));
        // The clipboard is emptied, so the same code is not picked up again on the next start.
        assertEquals("", CommonTools.getClipboardText());
    }

    @Test
    public void aCodeInATextAsksFirstAndASecondScanIsAlreadyPromoted() {
        store.promoteUrl = "https://promote.example/page";
        store.promoters.put("XY12", new Store.Promoter("李四", 0));
        // Only the part between the ## markers is taken as the code.
        openTheMainScreenWith("复制这段话##XY12##打开应用");

        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("XY12", ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("李四", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // Confirming opens the same promotion page that a direct jump opens.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("https://promote.example/page?code=XY12", webPage().getStringExtra("url"));

        // this device has been promoted now: the next scan of the code can't be confirmed
        ShadowDialog.reset();
        openTheMainScreenWith("##XY12##");
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).isEnabled());
    }
}
