/*
 * Drives the scan screen under Robolectric: it routes to the screen, taps the album icon, writes a
 * generated QR picture into the cache folder and returns its file URI as the picker's result.
 * scanPicture does all of that set-up. The tests then poll with waitForStart for the screen the
 * decoded text leads to: the result page for plain text, the web page for links. The trusted
 * prefixes and the check page on the shared store decide which address the web page gets, so they
 * must be set before scanning.
 */
package cn.com.elrotor.mobile.scanlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import cn.com.elrotor.loginutil.AccountTest;
import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrotor.xhn.social_sdk_library.WebPageActivity;
import com.king.zxing.util.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import testutil.Wait;

/** Scanning a code in a picture from the album: plain text, a trusted link, another link. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest extends AccountTest {

    /** The scan page, as a link's openScan opens it, with a picture of the code picked from the album. */
    private ScanActivity scanPicture(String code) throws Exception {
        // Both storage permissions are granted before the screen opens, because the picked picture
        // is read back from a file.
        shadowOf(BaseApplication.INSTANCE).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/scan/activity").withBoolean("isJS", false).navigation();
        // The route only records a start request; open builds the activity from that started
        // intent, so the isJS extra reaches it.
        ScanActivity scan = open(ScanActivity.class, started(ScanActivity.class));
        click(scan, R.id.ivPhoto);
        // The photo icon must start a picker for a result; its intent is kept so that the result
        // below answers that same request.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;

        File picture = new File(scan.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300-pixel QR code of the text is written as a PNG at quality 100, and the try
            // block closes the stream before the screen reads the file.
            CodeUtils.createQRCode(code, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with the file URI as data plays the user picking that picture.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return scan;
    }

    @Test
    public void plainTextIsShownOnTheResultPage() throws Exception {
        scanPicture("宁乡欢迎你");

        // The result page is polled for, since its start can come after the picked result has been
        // handed back.
        Intent result = waitForStart(ScanResultActivity.class);
        ScanResultActivity page = open(ScanResultActivity.class, result);
        assertEquals("宁乡欢迎你", ((TextView) page.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void aTrustedLinkOpensAndAnotherOpensInTheCheckPage() throws Exception {
        // Links under this prefix open directly, and any other link is wrapped in scanPageUrl.
        store.trustedScanPrefixes.add("https://www.trusted.example/");
        store.scanPageUrl = "https://scan.example/show";

        ScanActivity scan = scanPicture("https://www.trusted.example/a");
        assertEquals("https://www.trusted.example/a", waitForStart(WebPageActivity.class).getStringExtra("url"));
        assertTrue(scan.isFinishing());

        // The untrusted link is URL-encoded whole and appended as the url parameter: ":" becomes
        // %3A, "/" %2F, "?" %3F and "=" %3D, giving the address asserted below.
        scanPicture("https://other.example/b?c=1");
        assertEquals("https://scan.example/show?url=https%3A%2F%2Fother.example%2Fb%3Fc%3D1",
                waitForStart(WebPageActivity.class).getStringExtra("url"));
    }

    /**
     * Retries started(screen) until it stops failing its assertion; the one-element array carries
     * the intent out of the lambda, which can only capture effectively final locals.
     */
    private static Intent waitForStart(Class<?> screen) {
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            try {
                found[0] = started(screen);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return found[0];
    }
}
