/*
 * Stores subscription reminder state in a private SharedPreferences file, returned as Rx
 * Completable or Maybe whose work runs on subscribe. One flow keeps an active subscription id,
 * which is moved to a single "to remind" slot when cleared; that slot is read and then cleared
 * once shown. A second flow keeps scheduled expiration reminders as a set of JSON strings keyed by
 * sku. Every scheduled operation reads the whole set, drops entries whose toDate has passed,
 * changes the map and writes the whole set back, so expired entries are pruned on each write.
 */
package com.sellevex.premium.data.reminder

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Completable
import io.reactivex.Maybe
import timber.log.Timber
import java.util.TreeMap

class SubscriptionReminderRepository(context: Context) {
    private val mPrefs: SharedPreferences =
        context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE)

    private val mGson = Gson()
    /**
     * Serialized one JSON string per entry. fromDate and toDate are compared with
     * System.currentTimeMillis(), so they are epoch milliseconds, and showed marks a reminder
     * already displayed.
     */
    data class SubscriptionScheduled(
        val sku: String,
        val fromDate: Long,
        val toDate: Long,
        val showed: Boolean = false
    )

    //region active subscription register
    fun setActiveSubscription(subscriptionId: String): Completable =
        Completable.fromAction {
            // Setting an active subscription also drops any pending reminder for a lapsed one, in
            // the same edit.
            mPrefs.edit()
                .putString(K_ACTIVE_SUBSCRIPTION_ID, subscriptionId)
                .remove(K_SUBSCRIPTION_TO_REMIND)
                .apply()
        }

    fun setNoSubscriptionActive(): Completable =
        Completable.fromAction {
            // With no active id this does nothing, so a second call keeps the reminder stored by
            // the first call.
            val activeSubscriptionId = mPrefs.getString(K_ACTIVE_SUBSCRIPTION_ID, null)
            activeSubscriptionId?.let {
                mPrefs.edit()
                    .putString(K_SUBSCRIPTION_TO_REMIND, activeSubscriptionId)
                    .remove(K_ACTIVE_SUBSCRIPTION_ID)
                    .apply()
            }
        }
    //endregion

    //region subscription reminder operations
    fun getSubscriptionForRemind(): Maybe<String> =
        Maybe.create { emitter ->
            mPrefs.getString(K_SUBSCRIPTION_TO_REMIND, null)?.let {
                // Emits the stored id, or completes empty when none is stored.
                emitter.onSuccess(it)
            } ?: emitter.onComplete()
        }

    fun setSubscriptionReminderShowed(subscriptionId: String): Completable =
        Completable.fromAction {
            val storedSubscriptionReminder = mPrefs.getString(K_SUBSCRIPTION_TO_REMIND, null)
            // Clears only on an exact id match; a call with another id leaves the stored reminder
            // in place.
            if (storedSubscriptionReminder != null && storedSubscriptionReminder == subscriptionId) {
                mPrefs.edit()
                    .remove(K_SUBSCRIPTION_TO_REMIND)
                    .apply()
            }
        }
    //endregion

    //region scheduled reminder operations
    private fun getSubscriptionScheduled(): TreeMap<String, SubscriptionScheduled> =
        TreeMap<String, SubscriptionScheduled>().apply {
            // A missing key gives an empty map. Entries whose toDate is not after now are skipped,
            // and two entries with the same sku collapse into one.
            mPrefs.getStringSet(K_SCHEDULED_EXPIRATION_REMINDER, null)?.let {
                for (reminderJson in it) {
                    try {
                        val subscription: SubscriptionScheduled =
                            mGson.fromJson(reminderJson, SubscriptionScheduled::class.java)
                        if (subscription.toDate > System.currentTimeMillis()) {
                            this[subscription.sku] = subscription
                        }
                    } catch (e: JsonParseException) {
                        Timber.e(e, "Error al cargar las suscripciones programadas")
                    }
                }
            }
        }

    /**
     * Read-modify-write of the whole set with no locking; an existing entry for the same sku is
     * replaced.
     */
    private fun putSubscription(subscription: SubscriptionScheduled) {
        (getSubscriptionScheduled()).also { subscriptions ->
            subscriptions[subscription.sku] = subscription
            saveSubscriptions(subscriptions)
        }
    }

    private fun removeSubscription(subscriptionId: String) {
        (getSubscriptionScheduled()).also { subscriptions ->
            subscriptions.remove(subscriptionId)
            saveSubscriptions(subscriptions)
        }
    }

    /**
     * Writes a freshly built set and filters expired entries again, because time may have passed
     * since the read.
     */
    private fun saveSubscriptions(subscriptionsScheduled: TreeMap<String, SubscriptionScheduled>) {
        val toSave: MutableSet<String> =
            HashSet<String>().apply {
                for (subscription in subscriptionsScheduled.values) {
                    if (subscription.toDate > System.currentTimeMillis()) {
                        add(mGson.toJson(subscription, SubscriptionScheduled::class.java))
                    }
                }
            }
        mPrefs.edit()
            .putStringSet(K_SCHEDULED_EXPIRATION_REMINDER, toSave)
            .apply()
    }

    fun scheduleExpirationReminder(sku: String, fromDate: Long, toDate: Long): Completable =
        Completable.fromAction {
            val subscription = getSubscriptionScheduled()[sku]
            // Rescheduling with the same toDate is a no-op and keeps showed. For example, stored
            // toDate 2000 with showed=true stays as is, while a new toDate of 3000 replaces the
            // entry and resets showed to false.
            if (subscription == null || subscription.toDate != toDate) {
                putSubscription(
                    SubscriptionScheduled(sku, fromDate, toDate)
                )
            }
        }

    fun setShowedExpirationReminder(sku: String): Completable =
        Completable.fromAction {
            // Unknown or already expired skus are ignored.
            getSubscriptionScheduled()[sku]?.let {
                putSubscription(it.copy(showed = true))
            }
        }

    fun getScheduledExpirationReminderForToday(): Maybe<String> =
        Maybe.create { emitter ->
            val nextDate =
                getSubscriptionScheduled().values.filter {
                    // Keeps unshown reminders whose window from fromDate up to toDate contains
                    // now, then picks the one with the latest toDate. For example, a with toDate 5
                    // and b with toDate 9 yields b; on a tie, the later one in sku order wins.
                    !it.showed &&
                        it.fromDate <= System.currentTimeMillis() &&
                        it.toDate > System.currentTimeMillis()
                }.reduceOrNull { acc, subscription ->
                    if (acc.toDate > subscription.toDate) acc
                    else subscription
                }
            // Emits the chosen sku, or completes empty when none qualify.
            nextDate?.let {
                emitter.onSuccess(it.sku)
            } ?: emitter.onComplete()
        }

    /**
     * Even for an absent sku this rewrites the set, pruning expired entries.
     */
    fun removeScheduledExpirationReminder(sku: String): Completable =
        Completable.fromAction { removeSubscription(sku) }

    //endregion

    companion object {
        private const val PREF_FILENAME: String = "subscription-reminders.dat"

        private const val K_ACTIVE_SUBSCRIPTION_ID: String = "active_subscription_id"
        private const val K_SUBSCRIPTION_TO_REMIND: String = "subscription_to_remind"

        /**
         * Stored as a string set rather than a single string.
         */
        private const val K_SCHEDULED_EXPIRATION_REMINDER: String = "scheduled_expiration_reminder"
    }
}
