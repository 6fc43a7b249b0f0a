/*
 * Read-only aggregate of one order, carried by every DetailsScreenEvent: status, amounts, action
 * flags, addresses, seller, items, parcels, and undelivered or returned items.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus

interface OrderDetails {
    val reopenableUrl: String
    val id: String
    val status: OrderDetailStatus
    /**
     * Dates here are plain strings, unlike the OffsetDateTime fields of TimelineEvent, so any
     * parsing falls to the reader.
     */
    val creationDate: String
    val currency: String
    val memberId: Int
    val siteId: Int
    val cover: Cover?
    val refundAmount: Double
    val hasPremium: Boolean
    val voucherOpeningDate: String
    /**
     * Subtotal, discount and delivery may be null while totalAmount never is, so a missing
     * breakdown must be handled.
     */
    val subTotalAmount: Double?
    val discountAmount: Double?
    val deliveryAmount: Double?
    val totalAmount: Double
    val orderType: String
    val saleBusinessType: String
    val isCancellable: Boolean
    val isReopenable: Boolean
    val isReturnable: Boolean
    val statusTimeline: StatusTimeline?
    val withDelayLink: WithDelayLink?
    val hasInvoice: Boolean
    val hasVoucher: Boolean
    val voucherClosingDate: String
    val voucherLink: String
    val invoiceAddress: Address?
    val isModifiableAddress: Boolean
    val deliveryAddress: Address?
    val sales: List<Sale>
    val seller: Seller
    val shippingMinDate: String
    val shippingMaxDate: String
    val expirationDate: String
    val items: List<Item>
    /**
     * Parcels may be null as a whole, whereas sales and items are always non-null lists.
     */
    val parcels: List<Parcel>?
    val undeliveredItems: UndeliveredItems?
    val returnedItems: ReturnedItems?
}
