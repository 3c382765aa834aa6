/*
 * Tests each premium panel end to end under Robolectric. setUp builds the premium objects from
 * PremiumModule, stores the resulting PremiumZallarioDI in PanelTestApp, and creates a plain host
 * activity. Each test asks PremiumHelper to open a panel from the host, takes the intent the host
 * started, builds the panel activity from it, and waits until its option views are visible. The
 * assertions then read texts, prices and dialogs from the views, along with the analytics events
 * that a Timber tree collects in order.
 */
package com.priridex.premium.zallario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;
import com.priridex.premium.zallario.limitReached.ActivityLimitReached;
import com.priridex.premium.zallario.limitedOffer.ActivityLimitedOffer;
import com.priridex.premium.zallario.otherPlans.ActivityOtherPlans;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.sellevex.premium.visual.DetailedConstants;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.di.PremiumLaunchersModule;
import com.zallario.pdf.editor.reader.di.PremiumModule;
import com.zenvafen.premium.databinding.LibPremiumPriridexItemPurchaseBinding;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLayoutDetailsBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.solovyev.android.checkout.Billing;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import playbilling.PlayBillingBinding;
import timber.log.Timber;

/** The three premium panels, opened through the app's own launchers and wired as the app wires them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PanelTestApp.class)
public class PremiumPanelsTest {
    /**
     * Holds the messages logged with the analytics tag in logging order, so events.get(0) is the
     * first event a panel logs.
     */
    private final List<String> events = new ArrayList<>();
    private final Timber.Tree recorder = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if ("analytics".equals(tag)) events.add(message);
        }
    };

    private PanelTestApp app;
    private PremiumHelper premiumHelper;
    private PremiumLaunchersModule launchers;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // Planted first so that events logged during setUp and panel creation are recorded;
        // tearDown uproots it so trees don't pile up across tests.
        Timber.plant(recorder);
        PlayBillingBinding.bind();
        Billing billing = PlayBillingBinding.newBilling();
        app = (PanelTestApp) RuntimeEnvironment.getApplication();
        PremiumModule module = new PremiumModule();
        // One PremiumHelper is shared by the panel factory and the tests, so isUserPremium here
        // sees what a purchase in a panel changed.
        premiumHelper = module.providesPremiumHelper();
        DetailedConstants constants = module.providesDetailedConstants();
        PanelVMFactory factory = module.providePanelVMFactory(premiumHelper, billing, constants,
                module.provideLimitedOfferDetails(), module.provideOtherPlansDetails(), module.provideLimitReachedDetails());
        // Set before any panel is built, since the app hands it out through its Provider getter.
        app.premiumZallarioDI = new PremiumZallarioDI(factory, constants,
                module.provideLimitedOfferDetails(), module.provideOtherPlansDetails(), module.provideLimitReachedDetails());
        launchers = new PremiumLaunchersModule();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Timber.uproot(recorder);
    }

    /**
     * Polls up to 500 times, running due main-looper tasks and sleeping 10 ms between checks, so
     * it waits about 5 seconds at most before failing with "timed out"; a condition that is
     * already true returns at once.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The option view's tag holds its data binding, set by setRootTag, and the first child of its
     * content row holds the price text.
     */
    private static String price(Activity activity, int optionId) {
        LibPremiumPriridexItemPurchaseBinding option = (LibPremiumPriridexItemPurchaseBinding) activity.findViewById(optionId).getTag();
        return ((TextView) option.linearLayoutContent.getChildAt(0)).getText().toString();
    }

    /**
     * Returns the first DialogFragment the fragment manager holds, or null. dialogText fails on
     * null, which is why the tests await a dialog first.
     */
    private static DialogFragment shownDialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) return (DialogFragment) fragment;
        }
        return null;
    }

    private static String dialogText(AppCompatActivity activity, int id) {
        return ((TextView) shownDialog(activity).requireView().findViewById(id)).getText().toString();
    }

    private ActivityLimitReached openLimitReached() throws InterruptedException {
        // 5,400,500 ms is 1 hour, 30 minutes and 0.5 seconds, which the timer test reads back as
        // 01 and 30. No request code is given here, and the intent is taken with
        // getNextStartedActivity.
        premiumHelper.openPremiumActivity(launchers.provideLimitReachedLauncherBuilder(app)
                .newBuilder().countDown(5_400_500L).build(host, null));
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityLimitReached panel = Robolectric.buildActivity(ActivityLimitReached.class, started).setup().get();
        // Reading views before the option shows could find it still hidden; await idles the looper
        // until it is visible.
        await(() -> panel.findViewById(R.id.layoutOption).getVisibility() == View.VISIBLE);
        return panel;
    }

    @Test
    public void limitReachedPanelOffersTheTrialUnderItsDescriptionAndCountsDown() throws Exception {
        ActivityLimitReached panel = openLimitReached();

        assertEquals("Try premium free for 3 days", text(panel, R.id.textViewPrimaryDescription));
        assertEquals("€49.99 / a year", price(panel, R.id.layoutOption));
        View features = panel.findViewById(R.id.layoutFeatures);
        assertEquals("Convert without limits", ((TextView) features.findViewWithTag("binding_2")).getText().toString());
        View timer = panel.findViewById(R.id.layoutTimer);
        assertEquals("01", ((TextView) timer.findViewWithTag("binding_1")).getText().toString());
        assertEquals("30", ((TextView) timer.findViewWithTag("binding_3")).getText().toString());
        // The first analytics event is the shown event, carrying the conversion_limit reason for
        // this launcher.
        assertEquals("spen_shown Bundle[{reason=conversion_limit}]", events.get(0));
    }

    @Test
    public void refusedPurchaseShowsNotAvailableAndTheUserStaysFree() throws Exception {
        ActivityLimitReached panel = openLimitReached();

        // The billing built in setUp does not complete this purchase, so the panel shows the
        // not-available dialog and stays open.
        panel.findViewById(R.id.layoutOption).performClick();
        await(() -> shownDialog(panel) != null);

        assertEquals("The purchase is not available right now. Please try again later.",
                dialogText(panel, R.id.dialog_custom_textView_message));
        assertFalse(premiumHelper.isUserPremium());
        assertTrue(events.contains("spen_purchaseClick Bundle[{reason=conversion_limit}]"));
        assertFalse(panel.isFinishing());
    }

    @Test
    public void completedPurchaseMakesThePremiumAndThanks() throws Exception {
        ActivityLimitReached panel = openLimitReached();

        // what the store hands back when the user completes the purchase
        Intent result = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"premium_one_year_3trial_49.99_v22\",\"purchaseState\":0,\"purchaseTime\":1,"
                        + "\"purchaseToken\":\"t\",\"packageName\":\"" + app.getPackageName() + "\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "");
        ((PremiumPanelActivity) panel).onActivityResult(51966, Activity.RESULT_OK, result);
        // The dialog appears once the result has been handled; only then are the premium state and
        // the thanks text checked.
        await(() -> shownDialog(panel) != null);

        assertTrue(premiumHelper.isUserPremium());
        assertTrue(events.contains("spen_purchased Bundle[{reason=conversion_limit}]"));
        assertEquals("Thank you! You are now a premium user.", dialogText(panel, R.id.dialog_custom_textView_message));

        // Clicking the dialog's positive button finishes the panel with RESULT_OK, so a caller
        // that started it for a result learns of the purchase.
        shownDialog(panel).requireView().findViewById(R.id.dialog_custom_linearLayout_positive).performClick();
        assertTrue(panel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
    }

    @Test
    public void otherPlansPanelOffersEveryPlanForAResult() throws Exception {
        premiumHelper.openPremiumActivity(launchers.provideOtherPlansLauncherBuilder()
                .newBuilder().panelPremiumReason(PremiumPanelReason.CROWN).build(host, 101));
        ShadowActivityResult started = new ShadowActivityResult(host);
        assertEquals(101, started.requestCode);
        ActivityOtherPlans panel = Robolectric.buildActivity(ActivityOtherPlans.class, started.intent).setup().get();
        // Waits on the year-trial option only; the test then reads all four prices.
        await(() -> panel.findViewById(R.id.layoutOptionYearTrial).getVisibility() == View.VISIBLE);

        assertEquals("€2.99 / a week", price(panel, R.id.layoutOptionWeek));
        assertEquals("€7.99 / a month", price(panel, R.id.layoutOptionMonth));
        assertEquals("€39.99 / a year", price(panel, R.id.layoutOptionYear));
        assertEquals("€49.99 / a year", price(panel, R.id.layoutOptionYearTrial));
        // The details layout's tag holds its binding, so the fifth row's text is read through the
        // binding field.
        LibPremiumZallarioLayoutDetailsBinding details = (LibPremiumZallarioLayoutDetailsBinding) panel.findViewById(R.id.layoutDetails).getTag();
        assertEquals("No ads", details.textViewDetail5.getText().toString());
        assertEquals("spen_shown Bundle[{reason=crown}]", events.get(0));
    }

    @Test
    public void limitedOfferPanelOffersItsOwnPlanUnderItsDescription() throws Exception {
        // No reason is set on this builder, and the shown event reports undefined.
        premiumHelper.openPremiumActivity(launchers.provideLimitedOfferLauncherBuilder(app).newBuilder().build(host, null));
        ActivityLimitedOffer panel = Robolectric.buildActivity(ActivityLimitedOffer.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> panel.findViewById(R.id.layoutOption).getVisibility() == View.VISIBLE);

        assertEquals("Try premium free for 3 days", text(panel, R.id.textViewPrimaryDescription));
        assertEquals("€29.99 / a year", price(panel, R.id.layoutOption));
        assertEquals("spen_shown Bundle[{reason=undefined}]", events.get(0));
    }

    /** The activity the host started for a result. */
    private static final class ShadowActivityResult {
        final Intent intent;
        final int requestCode;

        /**
         * Pops the next started-for-result entry from the host's shadow, so each instance consumes
         * one start.
         */
        ShadowActivityResult(Activity host) {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            intent = started.intent;
            requestCode = started.requestCode;
        }
    }
}
