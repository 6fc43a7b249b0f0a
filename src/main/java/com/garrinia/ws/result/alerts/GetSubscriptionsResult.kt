package com.garrinia.ws.result.alerts

import androidx.annotation.Keep
import com.garrinia.ws.result.WsMsgResult

/**
 * The member's alert subscriptions; datas is absent when the member has none.
 */
@Keep
data class GetSubscriptionsResult(@JvmField val datas: Array<MemberSubscription>?) : WsMsgResult()
