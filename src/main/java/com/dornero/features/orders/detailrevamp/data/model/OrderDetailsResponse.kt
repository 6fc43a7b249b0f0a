/*
 * Holds the order detail payload that Gson builds from JSON and exposes it through the
 * OrderDetails interface. Keys that may be missing or null are stored in nullable properties,
 * mapped with @SerializedName. Getters below give OrderDetails non-null values by falling back to
 * 0.0, an empty string or false. The status field is built by OrderDetailStatusDeserializer rather
 * than the default mapping. The getters have no backing fields, so each read computes its value
 * again from the raw property.
 */
package com.dornero.features.orders.detailrevamp.data.model

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus

import com.dornero.postsales.core.dateformat.convertIsoDateToString

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.detailrevamp.data.deserializer.OrderDetailStatusDeserializer
import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetails

import com.garrinia.core.utils.kotlinx.lang.empty

@Keep
data class OrderDetailsResponse(
    override val creationDate: String,
    override val currency: String,
    override val deliveryAddress: AddressResponse?,
    override val subTotalAmount: Double?,
    override val deliveryAmount: Double?,
    override val discountAmount: Double?,
    override val refundAmount: Double,
    override val hasInvoice: Boolean,
    override val hasPremium: Boolean,
    override val seller: SellerResponse,
    override val id: String,
    override val invoiceAddress: AddressResponse?,
    override val isCancellable: Boolean,
    override val isReopenable: Boolean,
    override val items: List<ItemResponse>,
    override val memberId: Int,
    override val orderType: String,
    @SerializedName("voucherOpeningDate")
    val nullableVoucherOpeningDate: String?,
    @SerializedName("voucherClosingDate")
    val nullableVoucherClosingDate: String?,
    @SerializedName("expirationDate")
    val nullableExpirationDate: String?,
    @SerializedName("voucherLink")
    val nullableVoucherLink: String?,
    override val siteId: Int,
    @JsonAdapter(
        OrderDetailStatusDeserializer::class,
    )
    override val status: OrderDetailStatus,
    @SerializedName("totalAmount")
    val nullableTotalAmount: Double?,
    override val sales: List<SalesResponse>,
    override val cover: CoverResponse?,
    override val parcels: List<ParcelsResponse>?,
    @SerializedName("reopenableUrl")
    val nullableReopenableUrl: String?,
    override val isReturnable: Boolean,
    override val isModifiableAddress: Boolean,
    override val returnedItems: ReturnedItemsResponse?,
    override val withDelayLink: WithDelayLinkResponse?,
    @SerializedName("shippingMinDate")
    val nullableShippingMinDate: String?,
    @SerializedName("shippingMaxDate")
    val nullableShippingMaxDate: String?,
    @SerializedName("undeliveredProducts")
    override val undeliveredItems: UndeliveredItemsResponse?,
    @SerializedName("saleBusinessType")
    val nullableSaleBusinessType: String?,
    @SerializedName("hasVoucher")
    val nullableHasVoucher: Boolean?,
    override val statusTimeline: StatusTimelineResponse?,
) : OrderDetails {
    // A payload with no totalAmount, or with null, reads as 0.0, so callers cannot tell it from a
    // real zero total. The subtotal, delivery and discount amounts stay nullable.
    override val totalAmount: Double
        get() = nullableTotalAmount ?: 0.0

    // Shipping dates are shown as day and short month name
    override val shippingMinDate: String
        get() = nullableShippingMinDate.convertIsoDateToString("dd MMM") ?: String.empty()

    // Uses the same "dd MMM" pattern as shippingMinDate and falls back to an empty string when the
    // conversion returns null.
    override val shippingMaxDate: String
        get() = nullableShippingMaxDate.convertIsoDateToString("dd MMM") ?: String.empty()

    // Gives an empty string when the key is absent.
    override val reopenableUrl: String
        get() = nullableReopenableUrl ?: String.empty()

    // Unlike the shipping dates, voucher dates are passed through as received, with no date
    // formatting.
    override val voucherOpeningDate: String
        get() = nullableVoucherOpeningDate ?: String.empty()

    // Gives an empty string when the date is absent.
    override val voucherClosingDate: String
        get() = nullableVoucherClosingDate ?: String.empty()

    // Returns the raw value, or an empty string when it is null.
    override val expirationDate: String
        get() = nullableExpirationDate ?: String.empty()

    // An absent link becomes an empty string, not null.
    override val voucherLink: String
        get() = nullableVoucherLink ?: String.empty()

    // Gives an empty string when the business type is missing.
    override val saleBusinessType: String
        get() = nullableSaleBusinessType ?: String.empty()

    // A missing or null hasVoucher reads as false, so it cannot be told apart from an explicit
    // false.
    override val hasVoucher: Boolean
        get() = nullableHasVoucher ?: false
}
