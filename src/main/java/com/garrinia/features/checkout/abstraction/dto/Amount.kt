package com.garrinia.features.checkout.abstraction.dto

/** An amount of the checkout (AmountModel): written here with the member its implementation overrides. */
interface Amount {
    val amount: Double
}
