package com.dornero.features.orders.detail.pastorders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** Which former shop a past order was placed in: each has its own web service. */
enum class PastOrderType { PRIVALIA, VEX }

/**
 * The past orders' web service (the member's orders placed in the former Privalia and Vex shops).
 */
internal interface PastOrderRetrofitService {
    @GET("/api/postsale/v1/pastorders/privalia/{orderId}")
    fun fetchPrivaliaOrderDetails(@Path("orderId") orderId: String): Single<PastOrderContainer>

    @GET("/api/postsale/v1/pastorders/vex/{orderId}")
    fun fetchVexOrderDetails(@Path("orderId") orderId: String): Single<PastOrderContainer>
}

@Keep
internal data class PastOrderContainer(@SerializedName("Order") val pastOrder: PastOrder?)

@Keep
internal data class PastOrder(
    @SerializedName("OrderId") val orderId: String?,
    @SerializedName("CampaignName") val campaignName: String?,
    @SerializedName("OrderBrands") val orderBrands: String?,
    @SerializedName("OrderDate") val orderDate: String?,
    @SerializedName("OrderStatus") val orderStatus: String?,
    @SerializedName("DeliveryStartDate") val deliveryStartDate: String?,
    @SerializedName("DeliveryEndDate") val deliveryEndDate: String?,
    @SerializedName("DeliveryAddress") val deliveryAddress: Address?,
    @SerializedName("TotalAmount") val totalAmount: Double?,
    @SerializedName("NetProductAmount") val netProductAmount: Double?,
    @SerializedName("Items") val items: List<PastOrderItem>?,
    @SerializedName("OrderCost") val orderCost: List<OrderCost>?,
    @SerializedName("ReturnedItems") val returnedItems: List<PastOrderItem>?,
)

/** Where a past order was delivered. */
@Keep
data class Address(
    @SerializedName("FullName") val fullName: String?,
    @SerializedName("StreetName") val streetName: String?,
    @SerializedName("StreetNumber") val streetNumber: String?,
    @SerializedName("Zipcode") val zipcode: String?,
    @SerializedName("City") val city: String?,
    @SerializedName("Telephone") val telephone: String?,
)

/** One line of a past order's costs (delivery, discount ...). */
@Keep
internal data class OrderCost(
    @SerializedName("Label") val label: String?,
    @SerializedName("Amount") val amount: Double?,
)
