package com.garrinia.ws.service

import com.garrinia.ws.result.alerts.GetSubscriptionsResult
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The member's alert subscriptions on the data host.
 */
interface MemberSubscriptionsRetrofitService {

    @get:GET("2.0/member/getsubscriptions")
    val subscriptions: Single<GetSubscriptionsResult>
}
