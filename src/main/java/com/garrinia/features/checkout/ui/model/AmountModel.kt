/*
 * Pairs a numeric amount with a currency code string, fulfilling the Amount contract.
 */
package com.garrinia.features.checkout.ui.model

import com.garrinia.features.checkout.abstraction.dto.Amount

data class AmountModel(
    override val amount: Double,
    val currency: String,
) : Amount
