/*
 * Defines the closed set of user actions on the order detail screen as one sealed interface. Every
 * event carries the OrderDetails it was raised on, so a handler can read the order without
 * separate state. Some cases add the data their action needs: a tracking link, a file to download,
 * a help type with an optional URL, a know-more type with a URL, or an address selection. Because
 * the interface is sealed, a when expression over these events must cover every case, so a new
 * event forces each such when to handle it.
 */
package com.dornero.features.orders.detailrevamp.presentation

import ordercommon.HelpType
import orderfile.DownloadableFile
import knowmore.KnowMoreType
import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetails
import vm.AddressSelection

internal sealed interface DetailsScreenEvent {
    val orderDetails: OrderDetails

    data class ReturnedProductsClickEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent
    data class UndeliveredProductsClickEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent
    data class CompleteOrderClickEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent
    data class SeeContentPackageClickEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent
    data class ModifyDeliveryAddressClickEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent
    data class ModifyInvoiceAddressClickEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent
    data class ChangeAddressClickEvent(
        override val orderDetails: OrderDetails,
        val orderDetailAddress: AddressSelection,
    ) : DetailsScreenEvent

    data class TrackPackageClickEvent(val trackingLink: String, override val orderDetails: OrderDetails) : DetailsScreenEvent

    data class DownloadFileClickEvent(
        val fileToDownload: DownloadableFile,
        override val orderDetails: OrderDetails,
    ) : DetailsScreenEvent

    data class LookForHelpClickEvent(
        val helpType: HelpType,
        val linkUrl: String?,
        override val orderDetails: OrderDetails,
    ) : DetailsScreenEvent

    data class DelayInfoClickEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent

    data class KnowMoreClickEvent(
        val type: KnowMoreType,
        val linkUrl: String,
        override val orderDetails: OrderDetails,
    ) : DetailsScreenEvent

    data class CancelOrderClickEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent

    /**
     * EmptyEvent is a plain class rather than a data class, so equality is by identity and it has
     * no generated copy or content-based toString.
     */
    class EmptyEvent(override val orderDetails: OrderDetails) : DetailsScreenEvent
}
