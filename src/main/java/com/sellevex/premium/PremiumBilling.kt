package com.sellevex.premium

import com.sellevex.premium.data.reminder.SubscriptionReminderRepository
import com.zenvafen.billing.billingapi.BillingApiClient
import com.zenvafen.billing.model.SubscriptionDetail
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import java.util.concurrent.TimeUnit

/**
 * The steps of the startup billing sync, in the order LoadingViewModel composes them.
 */

private fun SubscriptionDetail.isActive(): Boolean =
    !isPaused && expiryTimeMillis > System.currentTimeMillis()

/**
 * The store's current subscription purchases whose sku is one of the app's plans. Checkout's
 * inventory is only reachable from the main thread; the result goes on on the io scheduler.
 */
fun getNonExpiredPurchases(premiumHelper: PremiumHelper, checkout: Checkout): Single<List<Purchase>> =
    Single.create<List<Purchase>> { emitter ->
        checkout.loadInventory(Inventory.Request.create().loadAllPurchases()) { products ->
            val skus = premiumHelper.getAllSubscriptions().map { it.productId }
            emitter.onSuccess(products.get(ProductTypes.SUBSCRIPTION).purchases.filter {
                it.state == Purchase.State.PURCHASED && it.sku in skus
            })
        }
    }.subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.io())

/**
 * Pairs each purchase with its detail from the Play Developer API, one call per purchase and none
 * for an empty list.
 */
fun subscriptionDetailsTransformer(
    billingApiClient: BillingApiClient
): SingleTransformer<List<Purchase>, List<Pair<Purchase, SubscriptionDetail>>> =
    SingleTransformer { upstream ->
        upstream.flatMap { purchases ->
            Observable.fromIterable(purchases)
                .concatMapSingle { purchase ->
                    billingApiClient.getSubscriptionDetail(purchase.packageName, purchase.sku, purchase.token)
                        .map { purchase to it }
                }
                .toList()
                .map { it as List<Pair<Purchase, SubscriptionDetail>> }
        }
    }

/**
 * Records the active subscription (the one expiring last) or, with none, moves the one recorded
 * before to the lapsed reminder. Nothing is written when enabled is false.
 */
fun writeDownSubscriptionsToExpiredReminder(
    subscriptionReminderRepository: SubscriptionReminderRepository,
    enabled: Boolean
): SingleTransformer<List<Pair<Purchase, SubscriptionDetail>>, List<Pair<Purchase, SubscriptionDetail>>> =
    SingleTransformer { upstream ->
        upstream.flatMap { subscriptions ->
            if (!enabled) return@flatMap Single.just(subscriptions)
            val active = subscriptions.filter { it.second.isActive() }
                .maxByOrNull { it.second.expiryTimeMillis }
            (if (active != null) subscriptionReminderRepository.setActiveSubscription(active.first.sku)
            else subscriptionReminderRepository.setNoSubscriptionActive())
                .toSingleDefault(subscriptions)
        }
    }

/**
 * A subscription that will not renew gets a reminder window of its plan's days before expiry; one
 * that renews loses any window scheduled before.
 */
fun scheduleExpirationReminders(
    premiumHelper: PremiumHelper,
    subscriptionReminderRepository: SubscriptionReminderRepository
): SingleTransformer<List<Pair<Purchase, SubscriptionDetail>>, List<Pair<Purchase, SubscriptionDetail>>> =
    SingleTransformer { upstream ->
        upstream.flatMap { subscriptions ->
            val plans = premiumHelper.getAllSubscriptions()
            Completable.concat(subscriptions.filter { it.second.isActive() }.map { (purchase, detail) ->
                val days = plans.firstOrNull { it.productId == purchase.sku }?.daysPreExpiration ?: 0
                if (detail.autoRenewing) {
                    subscriptionReminderRepository.removeScheduledExpirationReminder(purchase.sku)
                } else {
                    subscriptionReminderRepository.scheduleExpirationReminder(
                        purchase.sku,
                        detail.expiryTimeMillis - TimeUnit.DAYS.toMillis(days.toLong()),
                        detail.expiryTimeMillis
                    )
                }
            }).toSingleDefault(subscriptions)
        }
    }

/**
 * The user is premium while one subscription is unexpired and not paused.
 */
fun checkIfUserIsPremium(
    premiumHelper: PremiumHelper
): SingleTransformer<List<Pair<Purchase, SubscriptionDetail>>, List<Pair<Purchase, SubscriptionDetail>>> =
    SingleTransformer { upstream ->
        upstream.doOnSuccess { subscriptions ->
            premiumHelper.isUserPremium = subscriptions.any { it.second.isActive() }
        }
    }
