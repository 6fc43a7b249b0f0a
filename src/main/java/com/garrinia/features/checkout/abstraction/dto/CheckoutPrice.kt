package com.garrinia.features.checkout.abstraction.dto

import com.garrinia.features.checkout.ui.model.AmountModel

/** The checkout's price (CheckoutPriceModel): written here with the members its implementation overrides. */
interface CheckoutPrice {
    val totalSaving: AmountModel?
    val totalAmount: AmountModel
}
