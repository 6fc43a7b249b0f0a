package com.garrinia.marketplace.utils

import android.content.Context
import com.garrinia.utils.ResourceProvider
import com.garrinia.utils.PriceFormatter as AppPriceFormatter

/** Marketplace prices as the app writes them: amount and currency of the member's site. */
class PriceFormatter(private val context: Context, private val resourceProvider: ResourceProvider) {

    fun format(price: Double): String = AppPriceFormatter.formatPrice(price, context)

    fun formatPrice(price: Double): String = format(price)
}
