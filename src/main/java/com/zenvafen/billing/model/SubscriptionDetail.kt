/*
 * Holds a subscription's times in epoch milliseconds and derives its pause state from the clock,
 * which each check reads again.
 */
package com.zenvafen.billing.model

data class SubscriptionDetail(
        val id: String,
        val kind: String,
        val startTimeMillis: Long,
        val expiryTimeMillis: Long,
        val autoResumeTimeMillis: Long? = null,
        val autoRenewing: Boolean,
        val paymentState: Int
        ){
        /**
         * True when the paid period has ended but resumption is still ahead, e.g. expiry 100, now
         * 150, resume 200.
         */
        val isPaused: Boolean
                get() = (autoResumeTimeMillis != null)
                        && (autoResumeTimeMillis > System.currentTimeMillis())
                        && (expiryTimeMillis < System.currentTimeMillis())
        /**
         * Like isPaused, but expiry is still ahead, so a pause is scheduled but not yet started.
         */
        fun willBePaused(): Boolean =
                (autoResumeTimeMillis != null)
                        && (autoResumeTimeMillis > System.currentTimeMillis())
                        && (expiryTimeMillis > System.currentTimeMillis())
}
