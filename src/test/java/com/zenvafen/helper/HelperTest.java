package com.zenvafen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchesAnInstalledAppElseItsStorePage() {
        assertFalse(Helper.isAppInstalled(activity, "com.zenvafen.pdfconverter"));
        Helper.launchAppOrPlayStore(activity, "com.zenvafen.pdfconverter");
        assertEquals(Uri.parse("market://details?id=com.zenvafen.pdfconverter"), nextStarted().getData());

        ComponentName loading = new ComponentName("com.zenvafen.pdfconverter",
                "com.zenvafen.pdfconverter.loading.LoadingActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(loading);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(loading, launcher);
        assertTrue(Helper.isAppInstalled(activity, "com.zenvafen.pdfconverter"));
        Helper.launchAppOrPlayStore(activity, "com.zenvafen.pdfconverter");
        assertEquals("com.zenvafen.pdfconverter.loading.LoadingActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void sharesAPdfToTheGivenActivityWithOrWithoutAnOption() {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/PDF Manager/a.pdf");
        Helper.sharePDFToApp(activity, pdf, "com.zenvafen.pdfconverter", "com.zenvafen.pdfconverter.loading.LoadingActivity");
        Intent plain = nextStarted();
        assertEquals(Intent.ACTION_SEND, plain.getAction());
        assertEquals("com.zenvafen.pdfconverter.loading.LoadingActivity", plain.getComponent().getClassName());
        Uri stream = plain.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zallario.pdf.editor.reader.provider", stream.getAuthority());
        assertFalse(plain.hasExtra(Helper.EXTRA_OPTION_SELECTED));

        Helper.sharePDFToAppWithOptionSelected(activity, pdf, "com.zallario.pdf.manager.editor",
                "com.zallario.pdf.manager.editor.LoadingActivity", 3);
        Intent withOption = nextStarted();
        assertEquals(3, withOption.getIntExtra(Helper.EXTRA_OPTION_SELECTED, -1));
        assertEquals("com.zallario.pdf.manager.editor", withOption.getComponent().getPackageName());
    }

    @Test
    public void contactWebsitePolicyVersionAndSignature() throws Exception {
        Helper.launchContactUsZallario(activity, "PDF Reader");
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("PDF Reader", email.getStringExtra(Intent.EXTRA_SUBJECT));
        Helper.launchZallaRioWebsite(activity);
        assertEquals("https", nextStarted().getData().getScheme());
        Helper.launchZallaRioPrivacyPolicy(activity);
        assertTrue(nextStarted().getData().getPath().contains("privacy"));

        assertEquals(1, Helper.getAppVersionCode(activity));
        assertEquals("", Helper.getSignature(activity));
        PackageInfo own = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        own.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(activity.getPackageManager()).installPackage(own);
        assertEquals("7037807198C22A7D2B0807371D763779A84FDFCF", Helper.getSignature(activity));
    }
}
