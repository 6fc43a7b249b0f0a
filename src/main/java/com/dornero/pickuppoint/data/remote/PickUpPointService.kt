package com.dornero.pickuppoint.data.remote

import androidx.annotation.Keep
import com.dornero.pickuppoint.data.remote.dto.PickUpPointSearchInfoRequest
import com.dornero.pickuppoint.data.remote.dto.PickupPointResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The pick-up point web service. The tree names no path for it: these were chosen here. The search places the
 * address given (404 when it can't) and lists the points near it; the point chosen becomes the delivery point of
 * the member's cart.
 */
internal interface PickUpPointService {
    @POST("api/pickuppoint/v1/search")
    fun search(@Body request: PickUpPointSearchInfoRequest): Single<Response<PickUpPointSearchResponse>>

    @PUT("api/checkout/v1/cart/pickuppoint")
    fun choose(@Body request: ChoosePickUpPointRequest): Completable
}

@Keep
data class SearchAddressResponse(val address: String, val latitude: Double, val longitude: Double)

@Keep
internal data class PickUpPointSearchResponse(
    val searchAddress: SearchAddressResponse,
    val pickupPoints: List<PickupPointResponse>
)

@Keep
data class ChoosePickUpPointRequest(val pickupPointId: String)
