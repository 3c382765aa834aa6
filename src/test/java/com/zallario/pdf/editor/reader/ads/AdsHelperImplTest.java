/*
 * Checks how the app's native ad helper renders a loaded ad. It covers one layout per NativeAdType
 * inside a parent view, a caller-supplied renderer, and the MoPub delegate's own layout. Each
 * delegate is created, loaded with a RecordingAdListener, and the main looper idled, so
 * PlaceholderAd's assets are in the views before the assertions read them.
 */
package com.zallario.pdf.editor.reader.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.RecordingAdListener;
import com.zallario.pdf.editor.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.ads.PlaceholderAd;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The helper under test is obtained through AdsHelperBase wrapping an AdsHelperImpl, and every
     * delegate in both tests comes from it.
     */
    private final AdsHelper<UnifiedNativeAd> adsHelper = new AdsHelperBase(new AdsHelperImpl()).getAdsHelper();

    private void load(NativeAdDelegate delegate) {
        // onCreate comes first, then loadAd. Idling runs the callbacks that put the ad into the
        // views.
        delegate.onCreate(context);
        delegate.loadAd(new RecordingAdListener<>());
        ShadowLooper.idleMainLooper();
    }

    /** SMALL and MEDIUM get their app-install layouts (media 120 dp and 200 dp), BANNER the one without media. */
    @Test
    public void eachNativeAdTypeRendersItsOwnLayoutWithTheAdsAssets() {
        List<Integer> mediaHeights = new ArrayList<>();
        for (NativeAdType type : NativeAdType.values()) {
            FrameLayout parent = new FrameLayout(context);
            // An existing child that the loaded ad must replace, as the child count below checks.
            parent.addView(new View(context));
            load(adsHelper.getNativeAdDelegate(parent, type, "admob-native", true));

            assertEquals("the ad replaces what the parent held", 1, parent.getChildCount());
            UnifiedNativeAdView adView = (UnifiedNativeAdView) parent.getChildAt(0);
            assertEquals(PlaceholderAd.CALL_TO_ACTION, ((TextView) adView.getCallToActionView()).getText().toString());
            assertEquals(View.VISIBLE, adView.getIconView().getVisibility());
            assertEquals("an ad without price keeps the slot", View.INVISIBLE, adView.getPriceView().getVisibility());
            View media = adView.getMediaView();
            // Media height is converted from px to dp: at density 2, a 240 px layout height gives
            // 120 dp. A GONE media view counts as 0.
            mediaHeights.add(media.getVisibility() == View.GONE ? 0
                    : Math.round(media.getLayoutParams().height / context.getResources().getDisplayMetrics().density));
        }
        // The list follows NativeAdType.values() order, so it expects SMALL, MEDIUM and BANNER to
        // be declared in that order.
        assertEquals(List.of(120, 200, 0), mediaHeights);
    }

    @Test
    public void callerRendererAndMoPubParentRendererEachGetTheLoadedAd() {
        List<UnifiedNativeAd> rendered = new ArrayList<>();
        // This overload takes a renderer callback instead of a parent, and rendered::add collects
        // each UnifiedNativeAd it receives.
        load(adsHelper.getNativeAdDelegate(rendered::add, "admob-native"));
        assertEquals(PlaceholderAd.HEADLINE, rendered.get(0).getHeadline());

        ViewGroup parent = new FrameLayout(context);
        // The MoPub delegate inflates its own layout into the parent, and its text and icon views
        // are looked up by id.
        load(MoPubAdsHelper.createMoPubNativeAdDelegate(parent, MoPubAdsHelper.NativePlace.BOTTOM));
        assertEquals(PlaceholderAd.BODY, ((TextView) parent.findViewById(R.id.native_text)).getText().toString());
        assertEquals(View.VISIBLE, parent.findViewById(R.id.native_icon_image).getVisibility());
    }
}
