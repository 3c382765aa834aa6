/*
 * Tests BannerMediationDelegate falling back to its second network when the first has no fill.
 * PlaceholderAd.ANSWERS scripts the AdMob banner's answer by ad unit id, and the delegates are
 * added in order, AdMob then MoPub. The test checks the parent's children and the listener's
 * events after each step of the main looper.
 */
package com.sellevex.mediacion.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.sellevex.mediacion.mopub.MoPubBannerAdDelegate;
import com.zallario.pdf.editor.reader.ads.AdsHelperImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;

import standin.ads.PlaceholderAd;

@RunWith(RobolectricTestRunner.class)
public class BannerMediationDelegateTest {

    @After
    public void tearDown() {
        // ANSWERS is static, so clearing it keeps one test's scripted answers out of the next.
        PlaceholderAd.ANSWERS.clear();
    }

    @Test
    public void noFillFromAdMobRemovesItsBannerAndLoadsMoPubs() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        PlaceholderAd.ANSWERS.put("admob-banner", PlaceholderAd.Answer.NO_FILL);
        MoPubBannerAdDelegate moPub = new MoPubBannerAdDelegate("mopub-banner", MoPubView.MoPubAdSize.HEIGHT_50);
        BannerMediationDelegate mediation = new BannerMediationDelegate.Builder(true)
                .addDelegate(new AdsHelperImpl().getBannerDelegate(parent, "admob-banner"), 0, 1_000, 0, 1_000)
                .addDelegate(moPub, 0, 1_000, 0, 1_000)
                .build();
        RecordingAdListener<BannerAdDelegate> listener = new RecordingAdListener<>();

        mediation.onCreate(context);
        assertEquals(AdView.class, parent.getChildAt(0).getClass());
        mediation.loadAd(listener);
        // Running the queued tasks lets the no-fill arrive, and the AdMob view is taken off the
        // parent.
        ShadowLooper.idleMainLooper();
        assertEquals("the failed AdMob banner leaves the parent", 0, parent.getChildCount());

        // Advancing the looper clock by 1,000 ms lets MoPub's load complete, after which the
        // listener has exactly one event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals(Collections.singletonList("loaded:MoPubBannerAdDelegate"), listener.events);
        assertNotNull("the host places MoPub's loaded banner", moPub.getAdView().getChildAt(0));
    }
}
