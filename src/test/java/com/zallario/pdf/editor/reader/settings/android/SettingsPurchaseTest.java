/*
 * Drives a completed subscription purchase through Settings from start to finish. The fake billing
 * binding records a purchase, and its purchase data is fed back through onActivityResult as the
 * store's result intent. The test then checks the thank-you dialog, the emptied banner ad and a
 * single restart of the home screen. Settings is then opened again from a fresh home screen to
 * check what a premium user sees. The store is bound first, before any screen is opened.
 */
package com.zallario.pdf.editor.reader.settings.android;

import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.await;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.cardTitles;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.item;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.nextStarted;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import playbilling.PlayBillingBinding;
import playbilling.PlayBillingService;

/** A purchase the store completes: thanks, no more ads, the home screen restarted once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PurchaseTestApp.class)
public class SettingsPurchaseTest {

    /**
     * Returns the first DialogFragment attached to Settings, or null when there is none; the test
     * polls this to learn when the purchase result has been handled.
     */
    private static DialogFragment shownDialog(SettingsActivity settings) {
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) return (DialogFragment) fragment;
        }
        return null;
    }

    @Test
    public void completedPurchaseThanksHidesTheAdsAndRestartsHomeOnce() throws Exception {
        PlayBillingService store = PlayBillingBinding.bind();
        HomeActivity home = SettingsScreens.home();
        SettingsActivity settings = openSettings(home);
        // The yearly price item appears only once billing is ready, so the purchase is not
        // simulated until the store has answered.
        await(() -> item(settings, "1 year - ") != null);

        // what the store hands back once the user has paid
        store.recordPurchase(settings.getPackageName(), "premium_one_year_v22", "token-1");
        // Reads the recorded purchase back the way the store lists owned subscriptions, so the
        // result intent carries the purchase data the store itself produced.
        Bundle owned = store.getPurchases(3, settings.getPackageName(), "subs", null);
        Intent result = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0))
                .putExtra("INAPP_DATA_SIGNATURE", "");
        // Hands the result straight to Settings as if the store's purchase screen had returned,
        // with RESULT_OK and a RESPONSE_CODE of 0.
        settings.onActivityResult(51966, Activity.RESULT_OK, result);
        await(() -> shownDialog(settings) != null);

        DialogFragment thanks = shownDialog(settings);
        assertEquals("Thank you for your purchase!",
                ((TextView) thanks.requireView().findViewById(R.id.dialog_custom_textView_message)).getText().toString());
        // Confirms the thank-you dialog, then idles the main looper so that work posted by the
        // click runs before the checks below.
        thanks.requireView().findViewById(R.id.dialog_custom_linearLayout_positive).performClick();
        ShadowLooper.idleMainLooper();

        ViewGroup banner = settings.findViewById(R.id.banner_parent);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        // The old home screen is finishing. The first nextStarted finds the new HomeActivity
        // start. The second drains the rest of the started intents and finds none, which proves
        // there was exactly one restart.
        assertTrue(home.isFinishing());
        assertNotNull(nextStarted(settings, HomeActivity.class));
        assertNull("home restarted once", nextStarted(settings, HomeActivity.class));

        // Settings opened again from the new home screen: the premium user's view
        SettingsActivity again = openSettings(SettingsScreens.home());
        // The Premium card is absent here, unlike the five cards a free user sees.
        assertEquals(Arrays.asList("General", "Tutorial", "More apps", "About"), cardTitles(again));
        assertEquals(View.GONE, again.findViewById(R.id.fragment_setting_banner_goToPremium).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.fragment_setting_banner_manageSuscription).getVisibility());
        // No ad view is added to the banner container for the premium user.
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.banner_parent)).getChildCount());
    }
}
