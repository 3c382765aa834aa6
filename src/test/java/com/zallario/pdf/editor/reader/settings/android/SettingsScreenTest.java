/*
 * Checks Settings as a free user sees it after opening it from the home menu. It covers the five
 * cards, the go-premium banner and the bottom ad, the tutorial item, the store prices and a
 * refused purchase, the other-plans link, and the version line's update dialog. setUp binds the
 * fake billing store and then opens Settings through SettingsScreens, so each test starts on a
 * fresh Settings screen. Tests act through clicks and idle the main looper so posted work has run
 * before they assert.
 */
package com.zallario.pdf.editor.reader.settings.android;

import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.await;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.cardTitles;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.click;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.item;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.nextStarted;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.priridex.premium.zallario.otherPlans.ActivityOtherPlans;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.tutorial.TutorialActivity;
import com.zallario.pdf.editor.reader.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import playbilling.PlayBillingBinding;

/** Settings for a free user: its cards, the store's prices and what the store refuses. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * The Settings screen for the current test, rebuilt by setUp before each test.
     */
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        PlayBillingBinding.bind();
        settings = openSettings(SettingsScreens.home());
    }

    @Test
    public void opensFromTheHomeMenuWithItsCardsTheGoPremiumBannerAndTheBottomAd() throws Exception {
        assertEquals(java.util.Arrays.asList("General", "Tutorial", "Premium", "More apps", "About"), cardTitles(settings));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fragment_setting_banner_goToPremium).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.fragment_setting_banner_manageSuscription).getVisibility());
        android.view.ViewGroup banner = settings.findViewById(R.id.banner_parent);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The native ad fills in later, so the test waits until the banner container holds a child
        // instead of checking at once.
        await(() -> banner.getChildCount() > 0);
        assertEquals("PDF Reader & Editor version 1.0",
                ((TextView) settings.findViewById(R.id.fragment_setting_textView_version)).getText().toString());
    }

    @Test
    public void hidingTheAdsInANewProcessRestartsHome() {
        SettingsActivity.homeActivity = null; // the restarted process has not run startSettingActivity
        settings.hideNativeAds();

        assertEquals(View.GONE, settings.findViewById(R.id.banner_parent).getVisibility());
        // Even with no stored home screen, a HomeActivity start is queued from Settings itself.
        assertNotNull(nextStarted(settings, com.zallario.pdf.editor.reader.home.android.HomeActivity.class));
    }

    @Test
    public void tutorialItemReplaysTheTutorialOutsideTheFirstRun() {
        click(settings, "Watch the tutorial");

        Intent tutorial = nextStarted(settings, TutorialActivity.class);
        assertNotNull(tutorial);
        // The default is true, so the check fails both when the extra is missing and when it is
        // true; the replay must set false explicitly.
        assertFalse(tutorial.getBooleanExtra("INITIAL_TUTORIAL", true));
    }

    @Test
    public void premiumCardShowsTheStorePricesAndARefusedPurchaseSaysNotAvailable() throws Exception {
        // Prices arrive from the store once billing is ready, so the test waits for the monthly
        // item before it reads the formatted prices.
        await(() -> item(settings, "1 month - ") != null);
        assertNotNull(item(settings, "1 month - €7.99"));
        assertNotNull(item(settings, "1 year - €39.99"));

        // This purchase is refused, so an alert with the not-available message appears. The
        // monthly item is still listed, which shows the user stayed free.
        click(settings, "1 year - ");
        await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The purchase is not available right now.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotNull("still free", item(settings, "1 month - "));
    }

    @Test
    public void goPremiumBannerOpensTheOtherPlansPanel() {
        settings.findViewById(R.id.fragment_setting_banner_goToPremium).performClick();

        assertNotNull(nextStarted(settings, ActivityOtherPlans.class));
    }

    @Test
    public void versionLineComparesTheAppWithTheConfigVersion() {
        PrefUtil prefUtil = new PrefUtil(RuntimeEnvironment.getApplication());
        View version = settings.findViewById(R.id.fragment_setting_textView_version);

        // A config appVersion of 2 is above the installed version shown on the version line, so
        // the click shows the update dialog.
        prefUtil.setAppConfig("{\"appVersion\":2}");
        version.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog update = (AlertDialog) updateDialog().getDialog();
        assertEquals("A new version of the app is in the store.",
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the store's market page for the app's package.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.zallario.pdf.editor.reader",
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity().getDataString());

        // An equal config version gives the up-to-date message in the same tagged dialog fragment.
        prefUtil.setAppConfig("{\"appVersion\":1}");
        version.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("You have the latest version of the app.",
                ((TextView) updateDialog().getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Finds the fragment that Settings adds under the AppUpdateDialog tag, and fails unless its
     * dialog is on screen.
     */
    private DialogFragment updateDialog() {
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
