/*
 * Checks the order in which the mediation tries its delegates, retries after a failure and hands
 * the result to its listener. Each test scripts answers per ad unit in the static
 * PlaceholderAd.ANSWERS map and starts loading through load(). It then moves the paused main
 * looper clock forward with idleFor() to fire the retry and fallback timers. Assertions read the
 * RecordingAdListener's event list and what was rendered into the shared container.
 */
package com.sellevex.mediacion.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.ads.AdsHelperImpl;
import com.zallario.pdf.editor.reader.ads.MoPubAdsHelper;
import com.zallario.pdf.editor.reader.ads.NativeAdType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import standin.ads.PlaceholderAd;

/** AdMob first and MoPub second, into one container, as the settings screen and dialogs build it. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdMediationDelegateTest {
    private Context context;
    private FrameLayout container;
    private String adMobUnit;
    /**
     * JUnit builds a new test instance for each test, so this event list starts empty every time.
     */
    private final RecordingAdListener<NativeAdDelegate> listener = new RecordingAdListener<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        container = new FrameLayout(context);
        // The AdMob delegate's unit id comes from resources, so ANSWERS can be keyed on the same
        // string that is passed to the delegate.
        adMobUnit = context.getString(R.string.bottom_native_banner_ad_id);
    }

    @After
    public void tearDown() {
        // ANSWERS is static, so clearing it keeps one test's scripted failures out of the next.
        // Units with no entry load normally, which the first test relies on.
        PlaceholderAd.ANSWERS.clear();
    }

    private NativeAdMediationDelegate load(int retries, long delay) {
        // Each delegate gets the given retries and delay in both of its argument pairs, so one
        // pair of numbers sets all the timing.
        NativeAdMediationDelegate mediation = new NativeAdMediationDelegate.Builder(true)
                .addDelegate(new AdsHelperImpl().getNativeAdDelegate(container, NativeAdType.SMALL, adMobUnit, false),
                        retries, delay, retries, delay)
                .addDelegate(MoPubAdsHelper.createMoPubNativeAdDelegate(container, MoPubAdsHelper.NativePlace.BOTTOM),
                        retries, delay, retries, delay)
                .build();
        // onCreate comes before loadAd. Idling afterwards runs the callbacks posted by the first
        // request, so an immediate answer is already recorded when load returns.
        mediation.onCreate(context);
        mediation.loadAd(listener);
        ShadowLooper.idleMainLooper();
        return mediation;
    }

    private void idleFor(long millis) {
        // Moves the looper clock forward by exactly millis and runs only the tasks due by then, so
        // timer boundaries can be checked to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstDelegateRendersItsAdIntoTheContainer() {
        load(1, 10_000);

        assertEquals(Collections.singletonList("loaded:AdMobNativeAdDelegate"), listener.events);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals(PlaceholderAd.HEADLINE, ((TextView) adView.getHeadlineView()).getText().toString());
    }

    @Test
    public void noFillRetriesOnceAfterTheDelayThenFallsBackToMoPub() {
        PlaceholderAd.ANSWERS.put(adMobUnit, PlaceholderAd.Answer.NO_FILL);
        load(1, 10_000);
        assertTrue("failures stay inside the mediation", listener.events.isEmpty());

        // With one retry and a 10 000 ms delay, the first no-fill at 0 schedules the retry at 10
        // 000. That retry fails again and moves on to MoPub at 20 000, so at 19 999 ms nothing has
        // been reported yet.
        idleFor(19_999);
        assertTrue("one retry after 10 s, then MoPub after another 10 s", listener.events.isEmpty());

        idleFor(1);
        assertEquals(Collections.singletonList("loaded:MoPubNativeAdDelegate"), listener.events);
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.native_title);
        assertEquals(PlaceholderAd.HEADLINE, title.getText().toString());
    }

    @Test
    public void afterTheLastDelegateFailsLoopingStartsOverAtTheFirst() {
        String moPubUnit = context.getString(R.string.mopub_native_bottom_ad_id);
        PlaceholderAd.ANSWERS.put(adMobUnit, PlaceholderAd.Answer.ERROR);
        PlaceholderAd.ANSWERS.put(moPubUnit, PlaceholderAd.Answer.ERROR);
        // With zero retries and a 1 000 ms delay, AdMob fails at 0 and MoPub is tried and fails at
        // 1 000. After the first idleFor, both have failed once.
        NativeAdMediationDelegate mediation = load(0, 1_000);
        idleFor(1_000);
        // Removing the answer lets AdMob fill on the next pass, which starts another 1 000 ms
        // later when the mediation wraps round to the first delegate.
        PlaceholderAd.ANSWERS.remove(adMobUnit);

        idleFor(1_000);
        assertEquals(Arrays.asList("loaded:AdMobNativeAdDelegate"), listener.events);

        // After onDestroy, a fresh loadAd must add no event, so the list still holds only the
        // earlier load.
        mediation.onDestroy();
        mediation.loadAd(listener);
        ShadowLooper.idleMainLooper();
        assertEquals("nothing loads once destroyed", 1, listener.events.size());
    }
}
