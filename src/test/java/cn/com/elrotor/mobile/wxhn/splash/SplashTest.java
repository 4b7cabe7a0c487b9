/*
 * Checks the splash screen's start-up gates under Robolectric: the signature check, the privacy
 * policy consent, the permission request through Dexter and the cold start that follows. Building
 * the activity alone stops at the signature failure dialog here. Tests that need the later steps
 * therefore call the private checkAgreement method by reflection. Consent and permission results
 * are read back from the shared preferences flags the splash writes, and the last stage is
 * confirmed by the request it sends to the test server.
 */
package cn.com.elrotor.mobile.wxhn.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.ad.AdActivity;

import com.elrotor.xhn.social_sdk_library.WebPageActivity;
import com.evnedor.wxhn.activity.R;
import com.karumi.dexter.DexterActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppTest;
import testutil.Wait;

public class SplashTest extends AppTest {

    /** The step the splash takes once the signature check has passed. */
    private static SplashActivity behindTheSignatureCheck() throws Exception {
        // setup runs the activity through resume, where the signature check shows its dialog;
        // checkAgreement is then called anyway to reach the consent screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Method checkAgreement = SplashActivity.class.getDeclaredMethod("checkAgreement");
        checkAgreement.setAccessible(true);
        checkAgreement.invoke(splash);
        return splash;
    }

    @Test
    public void aForeignSignatureIsRefused() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The message is compared with the string resource, so the check holds in any locale.
        assertEquals(splash.getString(R.string.sign_check_failed), shadowOf(dialog).getMessage().toString());
        assertNull("nothing behind the check is shown", splash.findViewById(R.id.tv_pp_agree));
        // Confirming the dialog closes the splash once the main looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentLeadsThroughThePermissionsToTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = behindTheSignatureCheck();

        // the policy's links open the web page screen
        Spanned policy = (Spanned) ((TextView) splash.findViewById(R.id.tv_pp_content)).getText();
        ClickableSpan[] links = policy.getSpans(0, policy.length(), ClickableSpan.class);
        // The policy text carries four links; the first opens the user agreement.
        assertEquals(4, links.length);
        links[0].onClick(splash.findViewById(R.id.tv_pp_content));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));

        splash.findViewById(R.id.tv_pp_agree).performClick();
        // Agreeing stores the policy flag at once, before any permission is granted.
        assertTrue(SharedPreferencesTools.getCommonDataBoolean(SplashActivity.PRIVACY_POLICY_PREF_KEY, false));

        // Dexter asks for the permissions from its own screen; the user grants them
        Intent permissions = shadowOf(splash).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), permissions.getComponent().getClassName());
        // Dexter's screen is built from the intent the splash started, so it makes the permission
        // request itself.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, permissions).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission is reported granted.
        int[] granted = new int[request.requestedPermissions.length];
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();

        // a cold start opens the main screen, with the splash ad over it
        List<String> started = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            // Intents without a component are listed by action, so the failure message still shows
            // them.
            started.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(MainActivityV2.class.getName()));
        assertTrue(started.toString(), started.contains(AdActivity.class.getName()));
        // The flag that all permissions were handled is written once they are granted.
        assertTrue(SharedPreferencesTools.getCommonDataBoolean(SplashActivity.CHECK_ALL_PERMISSION_KEY, false));
        // the start's second stage ran: the app info (user growth switches) is asked for
        Wait.until(() -> server.requests().contains("GET /usergrow/api/v2/config/appConfig"));
    }

    @Test
    public void refusalSaysWhyAndCloses() throws Exception {
        SplashActivity splash = behindTheSignatureCheck();

        splash.findViewById(R.id.tv_pp_not_agree).performClick();

        assertEquals(splash.getString(R.string.privacy_policy_enable_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferencesTools.getCommonDataBoolean(SplashActivity.PRIVACY_POLICY_PREF_KEY, false));
    }
}
