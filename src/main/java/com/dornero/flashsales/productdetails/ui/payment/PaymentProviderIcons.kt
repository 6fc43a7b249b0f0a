/*
 * Maps a payment provider to its drawable icon. PayPal and Oney have one; every other provider
 * gets null, which callers treat as having no icon.
 */
package com.dornero.flashsales.productdetails.ui.payment

import androidx.annotation.DrawableRes
import com.dornero.flashsales.core.entity.PaymentProvider
import com.dornero.flashsales.productdetails.R

@DrawableRes
internal fun PaymentProvider.getProviderIcon(): Int? {
    return when (this) {
        PaymentProvider.PAYPAL -> R.drawable.ic_sales_provider_paypal
        PaymentProvider.ONEY -> R.drawable.ic_sales_provider_oney
        else -> null
    }
}
