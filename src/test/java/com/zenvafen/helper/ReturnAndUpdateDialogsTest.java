/*
 * Exercises the return-to-application dialog and the app update dialog as fragments inside a host
 * activity. The host receives the return dialog's positive callback and also supplies a native ad
 * delegate. The test checks that the ad container is visible and filled and that the callback
 * fires. The update dialog is checked through its AlertDialog buttons and through the intents that
 * Robolectric records as started by the activity.
 */
package com.zenvafen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.sellevex.mediacion.core.NativeAdDelegate;
import com.zallario.pdf.editor.reader.ads.AdsHelperImpl;
import com.zallario.pdf.editor.reader.ads.NativeAdType;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReturnAndUpdateDialogsTest {

    private Host activity;
    private FragmentManager fm;

    /**
     * A fresh host and fragment manager per test keep recorded calls and started intents from
     * leaking between tests.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Host.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    @Test
    public void returnDialogUnderTheHelperNameTakesItsAdFromTheHost() {
        ReturnToApplicationDialog dialog = ReturnToApplicationDialog.create(android.R.string.ok, "ad-unit-id", true,
                DialogStyle.ZALLARIO, "Cam Scanner");
        dialog.show(fm, "RETURN_DIALOG");
        ShadowLooper.idleMainLooper();

        ViewGroup adContainer = dialog.getView().findViewById(com.zenvafen.dialogs.R.id.relativeLayout_nativeAd);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        // At least one child means an ad delegate was rendered into the container.
        assertTrue("the host's ad is drawn into the dialog", adContainer.getChildCount() > 0);

        // The positive control is a LinearLayout rather than a Button; clicking it must call the
        // host's listener once and remove the fragment.
        dialog.getView().findViewById(com.zenvafen.dialogs.R.id.linearLayout_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("return"), activity.calls);
        assertNull(fm.findFragmentByTag("RETURN_DIALOG"));
    }

    @Test
    public void appUpdateDialogOpensTheStorePageOnlyWithAnUpdate() {
        // The third argument is false here and true below; with false the negative button is
        // hidden and the positive one starts no activity.
        AlertDialog latest = show(AppUpdateDialog.create(android.R.drawable.ic_dialog_info, DialogStyle.ZALLARIO, false, false));
        assertEquals(View.GONE, latest.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        latest.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A null next-started intent proves the positive click launched nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog update = show(AppUpdateDialog.create(android.R.drawable.ic_dialog_info, DialogStyle.ZALLARIO, true, false));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    /**
     * Shows the dialog under a fixed tag and idles so the framework dialog exists. It then casts
     * that dialog to AlertDialog to reach its buttons; the cast fails if the dialog is built some
     * other way.
     */
    private AlertDialog show(AppUpdateDialog dialog) {
        dialog.show(fm, "AppUpdateDialog");
        ShadowLooper.idleMainLooper();
        return (AlertDialog) dialog.getDialog();
    }

    public static class Host extends AppCompatActivity implements ReturnToApplicationDialog.ReturnToApplicationDialogListener,
            CustomDialog.ProvideNativeAdDelegateListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPositiveReturnDialog() {
            calls.add("return");
        }

        /**
         * Builds a small native ad delegate for whatever parent container the dialog passes in.
         */
        @Override
        public NativeAdDelegate onGetNativeAdDelegate(RelativeLayout parent) {
            return new AdsHelperImpl().getNativeAdDelegate(parent, NativeAdType.SMALL, "ad-unit-id", false);
        }
    }
}
