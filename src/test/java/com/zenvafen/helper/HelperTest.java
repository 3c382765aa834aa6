/*
 * Checks Helper.getSignature against Robolectric's package manager twice: first with the default
 * package, which has no signatures, then after reinstalling the package with one fabricated
 * signature.
 */
package com.zenvafen.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    /** What GoogleTranslateService sends as X-Android-Cert: the first signing certificate's SHA-1 in hex, "" without one. */
    @Test
    public void signatureIsTheCertificatesSha1InHex() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The default Robolectric package carries no signing certificate, so the empty string is
        // expected.
        assertEquals("", Helper.getSignature(activity));
        PackageInfo own = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // Three arbitrary bytes stand as the certificate; the expected value is their 40-character
        // uppercase hex digest.
        own.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        // Reinstalling the edited PackageInfo makes later getPackageInfo lookups return the
        // signature.
        shadowOf(activity.getPackageManager()).installPackage(own);
        assertEquals("7037807198C22A7D2B0807371D763779A84FDFCF", Helper.getSignature(activity));
    }
}
