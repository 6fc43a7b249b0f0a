/*
 * Implements CheckoutPrice with AmountModel values, where the saving is optional and the total is
 * required.
 */
package com.garrinia.features.checkout.ui.model

import com.garrinia.features.checkout.abstraction.dto.CheckoutPrice

data class CheckoutPriceModel(
    override val totalSaving: AmountModel?,
    override val totalAmount: AmountModel
) : CheckoutPrice
