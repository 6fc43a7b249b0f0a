package com.garrinia.ws.result.alerts

import androidx.annotation.Keep

/**
 * One of the member's alert subscriptions: what the alert is about and whether it is on.
 */
@Keep
data class MemberSubscription(
    @JvmField val id: Int = 0,
    @JvmField val label: String? = null,
    @JvmField val isSubscribed: Boolean = false
)
