package com.garrinia.marketplace.ws.service

import com.garrinia.marketplace.purchase.deliverymode.model.ShippingOption
import com.garrinia.marketplace.purchase.payment.model.PaymentProperties
import com.garrinia.marketplace.ws.result.ConfirmationResult
import com.garrinia.marketplace.ws.result.GetCartDetailResult
import com.garrinia.marketplace.ws.result.GetPickupPointsResult
import com.garrinia.marketplace.ws.result.GetMkpAddressBookResult
import com.garrinia.ws.result.cart.UpdateQuantityResult
import io.reactivex.Completable
import com.garrinia.marketplace.ws.result.GetOrdersByBatchIdResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The marketplace cart's Retrofit service. */
interface CartServiceRetrofit {

    /** The newsletters ticked at the terms of sale (a path chosen here: the tree names none). */
    @POST("3.0/mkt/cart/newslettersoptin")
    fun postNewslettersOptin(@Body optinData: NewslettersOptin): Single<NewslettersOptinResult>

    /** The member's address book (a path chosen here: the tree names none). */
    @GET("3.0/mkt/cart/getaddressbook/{memberId}")
    fun getAddressBook(@Path("memberId") memberId: Int): Single<GetMkpAddressBookResult>

    /** The orders a payment created, by the payment's batch id (a path chosen here: the tree names none). */
    @GET("3.0/mkt/cart/getordersbybatchid/{batchId}")
    fun getOrdersByBatchId(@Path("batchId") batchId: String): Single<GetOrdersByBatchIdResult>

    /** The cart, its first products (paths chosen here, as below: the tree names none). */
    @GET("3.0/mkt/cart/getcartdetail/{page}/{pageSize}")
    fun getCartDetail(@Path("page") page: Int, @Path("pageSize") pageSize: Int): Single<GetCartDetailResult>

    /** Sets a cart line's quantity; 0 removes it. */
    @POST("3.0/mkt/cart/updatequantity")
    fun updateQuantity(@Body request: UpdateQuantityRequest): Single<UpdateQuantityResult>

    /** The delivery chosen for each parcel (a path chosen here, as below: the tree names none). */
    @POST("3.0/mkt/cart/confirmshippingoptions")
    fun confirmShippingOptions(@Body shippingOptions: List<ShippingOption>): Single<ConfirmationResult>

    /** Pays for the cart: the order is placed, its orders read back by the answer's batch id. */
    @POST("3.0/mkt/cart/confirmorder")
    fun confirmOrder(@Body orderConfirmation: OrderConfirmation): Single<ConfirmationResult>

    /** The pick-up points of a type near a postcode, sorted by distance from [location] ("lat,long") if given. */
    @GET("3.0/mkt/cart/getpickuppoints/{type}/{zipCode}")
    fun getPickupPoints(@Path("type") type: Int, @Path("zipCode") zipCode: String, @Query("location") location: String?): Single<GetPickupPointsResult>

    @POST("3.0/mkt/cart/cancelcart")
    fun cancelCart(): Completable

    /** The cart's notifications the member saw, and what was chosen. */
    @POST("3.0/mkt/cart/syncnotification")
    fun syncNotification(@Body request: SyncNotificationRequest): Completable
}

class UpdateQuantityRequest(val offerId: Int, val productOfferId: Int, val quantity: Int)

class SyncNotificationRequest(val notificationIds: List<Int>, val action: Int)

/** The order to place: how it is paid. */
class OrderConfirmation(val paymentProperties: PaymentProperties)
