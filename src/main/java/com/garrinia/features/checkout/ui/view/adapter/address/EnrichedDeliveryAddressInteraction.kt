/*
 * Defines the callbacks a delivery option row uses to report user actions. Every callback except
 * the carbon footprint click passes the EnrichedDeliveryOption row it came from, so the handler
 * knows which row to act on.
 */
package com.garrinia.features.checkout.ui.view.adapter.address

import com.garrinia.features.checkout.ui.model.AddressListItem.EnrichedDeliveryOption
import com.garrinia.ui.CarbonFootprintView

internal interface EnrichedDeliveryAddressInteraction {
    fun onShowTitleAndImagesChanged(item: EnrichedDeliveryOption, showTitleAndImages: Boolean)
    fun onDeliveryOptionClicked(item: EnrichedDeliveryOption)
    fun onAllowPickUpPointChanged(item: EnrichedDeliveryOption, allowPickUpPoint: Boolean)
    fun onPickUpPointCarrierSelected(item: EnrichedDeliveryOption, position: Int)
    fun onCarbonFootprintClicked(carbonFootprintView: CarbonFootprintView)
}
