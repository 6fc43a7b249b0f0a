package com.garrinia.features.alerts

import com.garrinia.ws.result.alerts.GetBrandsAlertsResult
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The brands whose alerts the member receives (path chosen here: the tree names none).
 */
interface AlertsService {
    @GET("2.1/alert/getbrandalerts")
    fun getBrandAlerts(): Single<GetBrandsAlertsResult>
}
