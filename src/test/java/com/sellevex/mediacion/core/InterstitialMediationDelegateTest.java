/*
 * Tests InterstitialMediationDelegate falling back from an AdMob interstitial scripted to fail to
 * a MoPub one, then showing it. The listener records loads and closes in order, and the static
 * answers map is cleared after the test.
 */
package com.sellevex.mediacion.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sellevex.mediacion.mopub.MoPubInterstitialAdDelegate;
import com.zallario.pdf.editor.reader.ads.AdsHelperImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

import standin.ads.PlaceholderAd;

@RunWith(RobolectricTestRunner.class)
public class InterstitialMediationDelegateTest {

    @After
    public void tearDown() {
        PlaceholderAd.ANSWERS.clear();
    }

    @Test
    public void errorFromAdMobFallsBackToMoPubWhoseAdShowsOnceAndReportsClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlaceholderAd.ANSWERS.put("admob-interstitial", PlaceholderAd.Answer.ERROR);
        InterstitialMediationDelegate mediation = new InterstitialMediationDelegate.Builder(true)
                .addDelegate(new AdsHelperImpl().getInterstitialDelegate("admob-interstitial"), 0, 1_000, 0, 1_000)
                .addDelegate(new MoPubInterstitialAdDelegate("mopub-interstitial"), 0, 1_000, 0, 1_000)
                .build();
        RecordingAdListener<InterstitialAdDelegate> listener = new RecordingAdListener<>();

        mediation.onCreate(activity);
        mediation.prepareAd(listener);
        // Before the looper runs, no delegate has loaded, so showAd returns false and shows
        // nothing.
        assertFalse("nothing is ready yet", mediation.showAd(listener));
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));

        assertTrue(mediation.showAd(listener));
        // A second show after a successful one returns false, because the shown ad is used up.
        assertFalse("an ad shows once", mediation.showAd(listener));
        // The MoPub ad appears as the latest dialog; dismissing it and running the looper produces
        // the closed event.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded:MoPubInterstitialAdDelegate", "closed"), listener.events);
    }
}
