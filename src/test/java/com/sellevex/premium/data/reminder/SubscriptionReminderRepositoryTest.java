/*
 * Exercises the reminder store's two flows on the Robolectric application: a reminder for a lapsed
 * subscription, and expiry reminders scheduled as time windows. Every call is run to completion
 * with blockingAwait or blockingGet before the next one, so each read sees all earlier writes.
 */
package com.sellevex.premium.data.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionReminderRepositoryTest {
    /**
     * Milliseconds in one hour, used to place the window bounds relative to the current time.
     */
    private static final long HOUR = 3_600_000L;

    private final SubscriptionReminderRepository repository =
            new SubscriptionReminderRepository(RuntimeEnvironment.getApplication());

    @Test
    public void lapsedSubscriptionIsRemindedOnceAndANewOneClearsIt() {
        repository.setActiveSubscription("monthly").blockingAwait();
        repository.setNoSubscriptionActive().blockingAwait();
        // A second call in a row must not lose the lapsed id. It finds no active subscription, yet
        // the reminder stays "monthly".
        repository.setNoSubscriptionActive().blockingAwait();
        assertEquals("monthly", repository.getSubscriptionForRemind().blockingGet());

        repository.setSubscriptionReminderShowed("other").blockingAwait();
        assertEquals("another id leaves it", "monthly", repository.getSubscriptionForRemind().blockingGet());
        repository.setSubscriptionReminderShowed("monthly").blockingAwait();
        assertNull(repository.getSubscriptionForRemind().blockingGet());

        repository.setActiveSubscription("yearly").blockingAwait();
        repository.setNoSubscriptionActive().blockingAwait();
        repository.setActiveSubscription("weekly").blockingAwait();
        assertNull("becoming active drops the reminder", repository.getSubscriptionForRemind().blockingGet());
    }

    @Test
    public void todaysReminderIsTheOpenUnshownWindowEndingLast() {
        // weekly and yearly started an hour ago and are still open, future opens in an hour, and
        // expired closed an hour ago. Of the two open windows, yearly ends later (5 h against 2
        // h), so it is chosen.
        long now = System.currentTimeMillis();
        repository.scheduleExpirationReminder("weekly", now - HOUR, now + 2 * HOUR).blockingAwait();
        repository.scheduleExpirationReminder("yearly", now - HOUR, now + 5 * HOUR).blockingAwait();
        repository.scheduleExpirationReminder("future", now + HOUR, now + 9 * HOUR).blockingAwait();
        repository.scheduleExpirationReminder("expired", now - 2 * HOUR, now - HOUR).blockingAwait();
        assertEquals("yearly", repository.getScheduledExpirationReminderForToday().blockingGet());

        repository.setShowedExpirationReminder("yearly").blockingAwait();
        repository.scheduleExpirationReminder("yearly", now - HOUR, now + 5 * HOUR).blockingAwait();
        assertEquals("the same window keeps its shown flag", "weekly",
                repository.getScheduledExpirationReminderForToday().blockingGet());

        // Moving yearly's end from 5 h to 6 h makes it a different window with a fresh flag, so it
        // beats weekly again.
        repository.scheduleExpirationReminder("yearly", now - HOUR, now + 6 * HOUR).blockingAwait();
        assertEquals("a new expiry shows again", "yearly", repository.getScheduledExpirationReminderForToday().blockingGet());

        // With both open windows removed, only future and expired remain, and neither covers now.
        repository.removeScheduledExpirationReminder("yearly").blockingAwait();
        repository.removeScheduledExpirationReminder("weekly").blockingAwait();
        assertNull(repository.getScheduledExpirationReminderForToday().blockingGet());
    }
}
