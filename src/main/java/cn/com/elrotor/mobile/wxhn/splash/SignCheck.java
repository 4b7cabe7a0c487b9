/*
 * check computes the fingerprint of the installed package's first signing certificate as
 * colon-separated uppercase hex and compares it with expectedSha1; onCheckFailed is separate, so
 * the caller decides when to run each. Any lookup failure gives no fingerprint, which fails the
 * check.
 */
package cn.com.elrotor.mobile.wxhn.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.evnedor.wxhn.activity.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Anti-repackaging check: the SHA-1 fingerprint of the certificate the installed app is signed
 * with must be the expected one. A package without a signature, or signed with any other key,
 * fails the check.
 */
public class SignCheck {
    private final Activity activity;
    private final String expectedSha1;

    /**
     * @param expectedSha1 the certificate's SHA-1 as colon-separated hex, e.g. "0E:A3:..."
     */
    public SignCheck(Activity activity, String expectedSha1) {
        this.activity = activity;
        this.expectedSha1 = expectedSha1;
    }

    public boolean check() {
        String actual = certificateSha1();
        // equalsIgnoreCase lets an expected value written in lowercase hex match the uppercase
        // text built below.
        return actual != null && actual.equalsIgnoreCase(expectedSha1);
    }

    /**
     * Tells the user the app is not a genuine copy and closes it.
     */
    public void onCheckFailed() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.sign_check_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.sign_check_exit, (dialog, which) -> activity.finish())
                .show();
    }

    /**
     * The SHA-1 of the first signing certificate, or null when the package carries none.
     */
    private String certificateSha1() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first certificate is hashed; further signers are not looked at.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every byte but the first: SHA-1's 20 bytes give 40 hex
                // digits and 19 colons, 59 characters.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // %02X keeps leading zeros and prints negative bytes unsigned, e.g. 0x0E as "0E"
                // and -1 as "FF".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
