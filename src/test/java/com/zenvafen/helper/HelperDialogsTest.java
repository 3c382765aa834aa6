/*
 * Drives the helper's native-ad MaterialDialogs and its two-button fragment dialogs inside a
 * Robolectric host activity, and records every callback in one shared list. One list assertion per
 * test therefore checks both which callbacks fired and in what order. The MaterialDialog variants
 * get a stub ad delegate that draws a text view into the container they hand out. The fragment
 * dialogs report through the host activity's listener interfaces. Every click is followed by
 * idling the main looper, so dismissals and posted callbacks have run before anything is asserted.
 */
package com.zenvafen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelperDialogsTest {

    /**
     * JUnit makes a new instance per test method, so each test gets a freshly set-up host and an
     * empty call list.
     */
    private final Host activity = Robolectric.buildActivity(Host.class).setup().get();
    /**
     * Aliases the host's list so the anonymous listeners and the host's interface methods all
     * append to the same record.
     */
    private final List<String> calls = activity.calls;

    @Test
    public void nativeAdDialogsReportTheirButtonsAndEndTheAdWhenClosed() {
        TestAd ad = new TestAd();
        MaterialDialog advance = new DialogWithNativeAdAdvance(activity, R.string.helper_unlock_dictionary_title,
                R.string.helper_unlock_dictionary_message, android.R.string.ok, android.R.string.cancel, android.R.string.copy,
                container -> ad.in(container), new DialogWithNativeAdAdvance.DialogWithNativeAdAdvanceListener() {
                    public void onFirstAction() { calls.add("first"); }
                    public void onSecondAction() { calls.add("second"); }
                    public void onThirdAction() { calls.add("third"); }
                }).show();
        // The stub's loadAd adds its view synchronously, so the text view is already the
        // container's first child right after show.
        assertEquals("Test ad", ((TextView) ad.container.getChildAt(0)).getText().toString());
        // The neutral button is the third action; pressing it must dismiss the dialog and call
        // onDestroy on the ad, checked next.
        press(advance, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(ad.destroyed);

        // Null where the first dialog got an ad factory means no ad, so the ad layout is expected
        // to be GONE.
        MaterialDialog express = new DialogWithNativeAdExpress(activity, R.string.helper_unlock_dictionary_title,
                R.string.helper_unlock_dictionary_message, android.R.string.ok, android.R.string.cancel, null,
                action -> calls.add(action.name())).show();
        assertEquals(View.GONE, express.findViewById(R.id.helper_dialog_native_ad_relativeLayout_nativeAd).getVisibility());
        press(express, DialogInterface.BUTTON_NEGATIVE);

        // Exactly two entries: "third" from the neutral press and the enum name NEGATIVE from the
        // express dialog's single action listener.
        assertEquals(Arrays.asList("third", "NEGATIVE"), calls);
        assertFalse(advance.isShowing() || express.isShowing());
    }

    @Test
    public void twoButtonDialogsTellTheHostWhichButtonClosedThem() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Idling after show lets the fragment transaction run, so the dialog's view exists before
        // click looks it up.
        new CrossPromoHumanTranslationDialog().show(fm, CrossPromoHumanTranslationDialog.TAG);
        ShadowLooper.idleMainLooper();
        click(fm, CrossPromoHumanTranslationDialog.TAG, R.id.helper_dialog_two_buttons_button_first);

        new UnlockDictionaryDialog().show(fm, UnlockDictionaryDialog.TAG);
        ShadowLooper.idleMainLooper();
        View view = fm.findFragmentByTag(UnlockDictionaryDialog.TAG).getView();
        assertEquals(activity.getString(R.string.helper_unlock_dictionary_message),
                ((TextView) view.findViewById(R.id.helper_dialog_two_buttons_textView_message)).getText().toString());
        click(fm, UnlockDictionaryDialog.TAG, R.id.helper_dialog_two_buttons_button_second);

        // First button of the cross-promo dialog accepts, second button of the unlock dialog
        // declines; the other two host methods must not fire.
        assertEquals(Arrays.asList("human translation", "dictionary declined"), calls);
    }

    /**
     * Clicks a MaterialDialog action button, then runs queued main-thread work so the click's
     * effects are visible.
     */
    private static void press(MaterialDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks a view inside a shown fragment dialog, idles, and asserts the fragment was removed;
     * the tag in the message names the dialog that stayed open. A dialog not shown under that tag
     * fails with a NullPointerException instead.
     */
    private static void click(FragmentManager fm, String tag, int id) {
        fm.findFragmentByTag(tag).getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(tag + " closes", fm.findFragmentByTag(tag));
    }

    /**
     * Host activity for the fragment dialogs; each listener method logs a distinct label so
     * accepted and declined paths can be told apart.
     */
    public static class Host extends AppCompatActivity implements
            CrossPromoHumanTranslationDialog.CrossPromoHumanTranslationListener, UnlockDictionaryDialog.UnlockDictionaryListener {
        final List<String> calls = new ArrayList<>();

        public void onHumanTranslationAccepted() { calls.add("human translation"); }
        public void onHumanTranslationDeclined() { calls.add("human translation declined"); }
        public void onUnlockDictionary() { calls.add("dictionary"); }
        public void onUnlockDictionaryDeclined() { calls.add("dictionary declined"); }
    }

    /** Renders one plain view into the container the dialog hands over. */
    private static class TestAd implements NativeAdDelegate {
        /**
         * in() sets the container and onCreate sets the context; loadAd uses both, so both must
         * run before it.
         */
        RelativeLayout container;
        Context context;
        boolean destroyed;

        TestAd in(RelativeLayout container) {
            this.container = container;
            return this;
        }

        public void onCreate(Context context) { this.context = context; }
        public void onDestroy() { destroyed = true; }

        /**
         * Adds the view and reports success at once, so the dialog never waits on a real ad load.
         */
        public void loadAd(LoadingAdListener<NativeAdDelegate> listener) {
            TextView view = new TextView(context);
            view.setText("Test ad");
            container.addView(view);
            listener.onAdLoaded(this);
        }
    }
}
