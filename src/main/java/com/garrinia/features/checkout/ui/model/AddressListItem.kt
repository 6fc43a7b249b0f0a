/*
 * Models the rows of a delivery address list as a closed set of two kinds: a delivery option
 * bundled with the selected address, pickup-point data, product images and grouping data, or a
 * plain divider between rows.
 */
package com.garrinia.features.checkout.ui.model

import com.dornero.orderpipe.abstraction.v3.Address
import com.dornero.orderpipe.abstraction.v3.CarrierOffer
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.abstraction.v3.DeliveryOption
import com.dornero.orderpipe.abstraction.v3.DeliveryOption.UndeliverabilityReason
import com.dornero.pickuppoint.abstraction.dto.PickupPoint

internal sealed interface AddressListItem {

    /**
     * As a data class, equality covers all thirteen fields. The pickup point, carrier offers,
     * undeliverability reason and seller names may be null.
     */
    data class EnrichedDeliveryOption(
        val showTitleAndImages: Boolean,
        val deliveryOption: DeliveryOption,
        val addressSelected: Address,
        val allowPickUpPoint: Boolean,
        val isReopenOrder: Boolean,
        val closestPickupPoint: PickupPoint?,
        val productImages: List<String>,
        val pickUpPointCarrierOffers: List<CarrierOffer>?,
        val undeliverabilityReason: UndeliverabilityReason?,
        val deliveryGroupId: String,
        val deliveryGroupIndex: Int,
        val sellerNames: String?,
        val cartNature: CartNature
    ) : AddressListItem

    /**
     * There is only a single instance, and its toString prints "Divider" rather than the default
     * "DividerItem".
     */
    data object DividerItem : AddressListItem {
        override fun toString(): String = "Divider"
    }
}
