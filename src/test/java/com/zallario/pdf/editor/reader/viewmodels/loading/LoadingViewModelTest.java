/*
 * Runs the loading view model's startup against a fake billing store and a local Play API server.
 * It checks the step where startup ends and what it leaves behind: premium status and subscription
 * reminders. setUp starts the server, points both API clients at it, registers one known OAuth
 * client, binds the store and starts Checkout over it; tearDown stops both. Each test records
 * purchases and server-side subscription resources, then calls start with either the placeholder
 * credentials or the known ones.
 */
package com.zallario.pdf.editor.reader.viewmodels.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper;
import com.zallario.pdf.editor.reader.premium.PremiumHelperImpl;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zenvafen.billing.billingapi.BillingApiClientImpl;
import com.zenvafen.billing.googleaccountapi.GoogleAccountApiClient;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;
import com.zenvafen.helper.config.AppConfigService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.solovyev.android.checkout.Checkout;

import java.util.concurrent.TimeUnit;

import playapi.server.PlayApiServer;
import playbilling.PlayBillingBinding;
import playbilling.PlayBillingService;

/** Startup: the billing sync, then app config, then COMPLETED. */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewModelTest {
    /**
     * These credentials are not registered on the server, so its token endpoint refuses them.
     */
    private static final GoogleCredentials APP_CREDENTIALS =
            new GoogleCredentials("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "YOUR_REFRESH_TOKEN");
    /**
     * Match the client registered in setUp, so token requests made with them succeed.
     */
    private static final GoogleCredentials KNOWN_CREDENTIALS = new GoogleCredentials("client", "secret", "refresh");

    private final Context context = RuntimeEnvironment.getApplication();
    private final String packageName = context.getPackageName();
    private final PremiumHelper premiumHelper = new PremiumHelperImpl();
    private final SubscriptionReminderRepository reminders = new SubscriptionReminderRepository(context);
    private PlayApiServer server;
    private PlayBillingService store;
    private Checkout checkout;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port; getBaseUrl then gives the address the clients
        // are pointed at.
        server = new PlayApiServer(0);
        BillingApiClientImpl.setBaseUrl(server.getBaseUrl());
        GoogleAccountApiClient.setBaseUrl(server.getBaseUrl());
        server.addClient("client", "secret", "refresh");
        store = PlayBillingBinding.bind();
        checkout = Checkout.forApplication(PlayBillingBinding.newBilling());
        checkout.start();
    }

    @After
    public void tearDown() {
        checkout.stop();
        server.stop();
    }

    /** Runs init until COMPLETED or a few seconds have passed; returns the last step. */
    private LoadingViewModel.Step start(GoogleCredentials credentials) throws InterruptedException {
        PrefUtil prefUtil = new PrefUtil(context);
        // the config download answers at once
        AppConfigService appConfigService = (manager, callback) -> callback.onSuccess();
        LoadingViewModel viewModel = new LoadingVMFactory(premiumHelper, prefUtil,
                new AppConfigServiceRxWrapper(appConfigService, prefUtil),
                new BillingApiClientImpl(credentials), reminders)
                .create(LoadingViewModel.class);
        viewModel.init(checkout);
        // Makes up to 300 rounds of idling and sleeping 10 ms, about three seconds. On timeout the
        // step reached so far is returned, which is how a stalled startup shows up as BILLING.
        for (int i = 0; i < 300 && viewModel.getStatus().getValue() != LoadingViewModel.Step.COMPLETED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return viewModel.getStatus().getValue();
    }

    private void serverKnows(String sku, String resource) {
        // Wraps the given JSON members in a subscription resource with a fixed kind and
        // startTimeMillis, stored under token-1 for this package.
        server.addSubscription(packageName, sku, "token-1", "{\"kind\":\"k\",\"startTimeMillis\":1," + resource + "}");
    }

    @Test
    public void unpaidStartCompletesFreeAndTheLastSubscriptionLapses() throws Exception {
        // A monthly plan is marked active before startup, so the test can see it become the
        // subscription to remind once no purchase is found.
        reminders.setActiveSubscription("premium_one_month_v22").blockingAwait();

        assertEquals(LoadingViewModel.Step.COMPLETED, start(APP_CREDENTIALS));

        assertFalse(premiumHelper.isUserPremium());
        // The server issued no access token, so billing never called the API.
        assertEquals("no purchase, no API call", 0, server.getIssuedTokenCount());
        assertEquals("premium_one_month_v22", reminders.getSubscriptionForRemind().blockingGet());
    }

    @Test
    public void recordedNonRenewingPlanMakesThePremiumAndSchedulesItsReminder() throws Exception {
        store.recordPurchase(packageName, "premium_one_year_v22", "token-1");
        // A purchase whose SKU has no resource on the server; startup still completes with the
        // user premium.
        store.recordPurchase(packageName, "not_a_plan", "token-2");
        // The yearly plan expires in 10 days and does not renew. That falls inside the 30-day
        // reminder window, so a reminder is scheduled for today.
        serverKnows("premium_one_year_v22", "\"expiryTimeMillis\":"
                + (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10)) + ",\"autoRenewing\":false");

        assertEquals(LoadingViewModel.Step.COMPLETED, start(KNOWN_CREDENTIALS));

        assertTrue(premiumHelper.isUserPremium());
        assertEquals("the yearly plan is reminded 30 days ahead", "premium_one_year_v22",
                reminders.getScheduledExpirationReminderForToday().blockingGet());
    }

    @Test
    public void pausedSubscriptionIsNotPremiumAndLapses() throws Exception {
        long now = System.currentTimeMillis();
        store.recordPurchase(packageName, "premium_one_month_v22", "token-1");
        // Expiry one second ago with a resume time five days ahead describes a paused
        // subscription. That does not count as premium, and the active monthly plan becomes the
        // one to remind.
        serverKnows("premium_one_month_v22", "\"expiryTimeMillis\":" + (now - 1000)
                + ",\"autoResumeTimeMillis\":" + (now + TimeUnit.DAYS.toMillis(5)) + ",\"autoRenewing\":true");
        reminders.setActiveSubscription("premium_one_month_v22").blockingAwait();

        assertEquals(LoadingViewModel.Step.COMPLETED, start(KNOWN_CREDENTIALS));

        assertFalse(premiumHelper.isUserPremium());
        assertEquals("premium_one_month_v22", reminders.getSubscriptionForRemind().blockingGet());
    }

    @Test
    public void aPurchaseThePlaceholderCredentialsCannotCheckStopsAtBilling() throws Exception {
        store.recordPurchase(packageName, "premium_one_month_v22", "token-1");

        // The token endpoint refuses the placeholder credentials, so the subscription check never
        // succeeds and the step is still BILLING when polling runs out.
        assertEquals(LoadingViewModel.Step.BILLING, start(APP_CREDENTIALS));
        assertFalse(premiumHelper.isUserPremium());
    }
}
