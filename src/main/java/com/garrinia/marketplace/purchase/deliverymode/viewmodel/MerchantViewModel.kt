package com.garrinia.marketplace.purchase.deliverymode.viewmodel

import com.garrinia.marketplace.purchase.deliverymode.model.DeliveryModeItem

/** One shipping group of a merchant as the delivery screen shows it: its products' pictures and its choices. */
class MerchantViewModel(
    val merchantName: String,
    val productImages: List<String>,
    val homeChoices: List<DeliveryModeItem>?,
    val pickupChoices: List<DeliveryModeItem>?
)
