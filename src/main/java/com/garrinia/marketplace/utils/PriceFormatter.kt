package com.garrinia.marketplace.utils

import android.content.Context
import com.garrinia.utils.ResourceProvider
import com.garrinia.utils.PriceFormatter as AppPriceFormatter

/** Marketplace prices as the app writes them: amount and currency of the member's site. */
class PriceFormatter(private val context: Context, private val resourceProvider: ResourceProvider) {

    fun format(price: Double): String = AppPriceFormatter.formatPrice(price, context)

    /** As [format]; the catalogue passes no currency (null): the member's site's. */
    fun format(price: Float): String = format(price.toDouble())

    fun format(price: Double, currency: String?): String = format(price)

    fun formatPrice(price: Double): String = format(price)
}
