package com.sellevex.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zallario.pdf.editor.reader.premium.PremiumHelperImpl;
import com.zenvafen.billing.billingapi.BillingApiClientImpl;
import com.zenvafen.billing.googleaccountapi.GoogleAccountApiClient;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.solovyev.android.checkout.Checkout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import playapi.server.PlayApiServer;
import playbilling.PlayBillingBinding;
import playbilling.PlayBillingService;

/** The startup billing sync, composed as LoadingViewModel.initBilling composes it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumBillingTest {
    private static final String PACKAGE = "com.zallario.pdf.editor.reader";

    private PlayApiServer server;
    private PlayBillingService store;
    private Checkout checkout;
    private PremiumHelper premiumHelper;
    private SubscriptionReminderRepository reminders;

    @Before
    public void setUp() throws Exception {
        server = new PlayApiServer(0);
        BillingApiClientImpl.setBaseUrl(server.getBaseUrl());
        GoogleAccountApiClient.setBaseUrl(server.getBaseUrl());
        server.addClient("client", "secret", "refresh");
        store = PlayBillingBinding.bind();
        checkout = Checkout.forApplication(PlayBillingBinding.newBilling());
        checkout.start();
        premiumHelper = new PremiumHelperImpl();
        reminders = new SubscriptionReminderRepository(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        checkout.stop();
        server.stop();
    }

    private List<?> sync(GoogleCredentials credentials) throws InterruptedException {
        TestObserver<?> observer = PremiumBillingKt.getNonExpiredPurchases(premiumHelper, checkout)
                .compose(PremiumBillingKt.subscriptionDetailsTransformer(new BillingApiClientImpl(credentials)))
                .compose(PremiumBillingKt.writeDownSubscriptionsToExpiredReminder(reminders, true))
                .compose(PremiumBillingKt.scheduleExpirationReminders(premiumHelper, reminders))
                .compose(PremiumBillingKt.checkIfUserIsPremium(premiumHelper))
                .test();
        for (int i = 0; i < 500 && observer.valueCount() + observer.errorCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        observer.assertNoErrors();
        return (List<?>) observer.values().get(0);
    }

    @Test
    public void unpaidStoreLeavesTheUserFreeAndTheLastSubscriptionLapsed() throws Exception {
        reminders.setActiveSubscription("premium_one_month_v22").blockingAwait();

        // the app's placeholder credentials: any call to the API would fail the sync
        List<?> subscriptions = sync(new GoogleCredentials("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "YOUR_REFRESH_TOKEN"));

        assertTrue(subscriptions.isEmpty());
        assertEquals("no purchase, no API call", 0, server.getIssuedTokenCount());
        assertFalse(premiumHelper.isUserPremium());
        assertEquals("premium_one_month_v22", reminders.getSubscriptionForRemind().blockingGet());
    }

    @Test
    public void recordedNonRenewingPurchaseMakesThePremiumAndSchedulesItsReminder() throws Exception {
        long expiry = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10);
        store.recordPurchase(PACKAGE, "premium_one_year_v22", "token-1");
        store.recordPurchase(PACKAGE, "unknown_product", "token-2");
        server.addSubscription(PACKAGE, "premium_one_year_v22", "token-1",
                "{\"kind\":\"k\",\"startTimeMillis\":1,\"expiryTimeMillis\":" + expiry + ",\"autoRenewing\":false}");

        List<?> subscriptions = sync(new GoogleCredentials("client", "secret", "refresh"));

        assertEquals("only the app's plans count", 1, subscriptions.size());
        assertTrue(premiumHelper.isUserPremium());
        assertEquals("the yearly plan is reminded 30 days ahead", "premium_one_year_v22",
                reminders.getScheduledExpirationReminderForToday().blockingGet());
    }

    @Test
    public void pausedSubscriptionIsNotPremium() throws Exception {
        long now = System.currentTimeMillis();
        store.recordPurchase(PACKAGE, "premium_one_month_v22", "token-1");
        server.addSubscription(PACKAGE, "premium_one_month_v22", "token-1",
                "{\"kind\":\"k\",\"startTimeMillis\":1,\"expiryTimeMillis\":" + (now - 1000)
                        + ",\"autoResumeTimeMillis\":" + (now + TimeUnit.DAYS.toMillis(5)) + ",\"autoRenewing\":true}");
        reminders.setActiveSubscription("premium_one_month_v22").blockingAwait();

        sync(new GoogleCredentials("client", "secret", "refresh"));

        assertFalse(premiumHelper.isUserPremium());
        assertEquals("a paused subscription has lapsed", "premium_one_month_v22",
                reminders.getSubscriptionForRemind().blockingGet());
    }
}
