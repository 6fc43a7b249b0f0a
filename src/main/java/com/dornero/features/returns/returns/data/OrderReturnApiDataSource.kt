/*
 * Declares the returns HTTP calls for one order, identified by a numeric id in the path, plus the
 * member's addresses and pickup points near an address. Reads return an RxJava Single that emits
 * the parsed body once. postReturnDemand returns a Completable that only signals success or
 * failure.
 */
package com.dornero.features.returns.returns.data

import com.dornero.features.returns.returns.data.model.AddressData
import com.dornero.features.returns.returns.data.model.EligibilityToReturnResponseData
import com.dornero.features.returns.returns.data.model.EnrichAddressData
import com.dornero.features.returns.returns.data.model.HasDeclarationData
import com.dornero.features.returns.returns.data.model.OrderData
import com.dornero.features.returns.returns.data.model.PickupPointData
import com.dornero.features.returns.returns.data.model.PrepaidLabelAttributionResponseData
import com.dornero.features.returns.returns.data.model.ReturnDemandData
import com.dornero.features.returns.returns.data.model.ReturnDocumentData
import com.dornero.features.returns.returns.data.model.ReturnDocumentStatusData
import com.dornero.features.returns.returns.data.model.ReturnReasonTypeFrontData
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The returns web service (Retrofit), called with the member's signed client: every answer is
 * about the signed-in member's orders and addresses.
 */
interface OrderReturnApiDataSource {

    /**
     * Paths start with a slash, so Retrofit resolves them from the host and drops any path in the
     * client's base URL.
     */
    @GET("/api/postsale/v1/returns/order/{orderId}")
    fun getOrderReturn(@Path("orderId") orderId: Long): Single<OrderData>

    @GET("/api/postsale/v1/returns/order/{orderId}/reasons")
    fun getReturnReasons(@Path("orderId") orderId: Long): Single<List<ReturnReasonTypeFrontData>>

    @GET("/api/postsale/v1/returns/addresses")
    fun getEnrichAddresses(): Single<List<EnrichAddressData>>

    @GET("/api/postsale/v1/returns/order/{orderId}/document")
    fun getReturnDocument(@Path("orderId") orderId: Long): Single<ReturnDocumentData>

    @GET("/api/postsale/v1/returns/order/{orderId}/declaration")
    fun getHasDeclaration(@Path("orderId") orderId: Long): Single<HasDeclarationData>

    /**
     * Asks only for the document's status, unlike getReturnDocument, which fetches the document
     * itself.
     */
    @GET("/api/postsale/v1/returns/order/{orderId}/document/status")
    fun getHasReturnDocument(@Path("orderId") orderId: Long): Single<ReturnDocumentStatusData>

    @GET("/api/postsale/v1/returns/order/{orderId}/eligibility")
    fun getIsAutomaticReturnEligibility(@Path("orderId") orderId: Long): Single<EligibilityToReturnResponseData>

    @POST("/api/postsale/v1/returns/order/{orderId}/demand")
    fun postReturnDemand(@Path("orderId") orderId: Long, @Body returnDemand: ReturnDemandData): Completable

    /**
     * A POST despite the name: the address to search around goes in the request body.
     */
    @POST("/api/postsale/v1/returns/pickuppoints")
    fun getPickupPoints(@Body address: AddressData): Single<List<PickupPointData>>

    /**
     * Sends the same ReturnDemandData body as postReturnDemand but to the label path, and returns
     * the label attribution response rather than bare completion.
     */
    @POST("/api/postsale/v1/returns/order/{orderId}/label")
    fun attributePrepaidLabel(
        @Path("orderId") orderId: Long,
        @Body returnDemand: ReturnDemandData,
    ): Single<PrepaidLabelAttributionResponseData>
}
