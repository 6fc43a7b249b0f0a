package com.dornero.features.postsales.vouchers.adapter

import android.content.Context
import com.dornero.features.postsales.vouchers.R
import com.dornero.features.postsales.vouchers.data.model.Details
import com.dornero.kawaui.translation.Translations
import com.dornero.promotion.abstraction.dto.Incentive
import com.garrinia.utils.PriceFormatter

/**
 * The texts of a voucher or promotion row: its value (an amount in the app's price format, or a
 * percentage), and its conditions (the minimum cart amount, then the validity date).
 */
internal object DetailsFormatter {

    fun value(context: Context, details: Details): String = when (details.format) {
        Incentive.Format.PERCENTAGE -> "-" + PERCENT.format(details.amount)
        else -> "-" + PriceFormatter.formatPrice(details.amount, context)
    }

    fun conditions(context: Context, details: Details): String {
        val validity = translate(context, R.string.checkout_vouchers_valid_until).format(details.validityDate)
        val minimum = details.minimumCartAmount ?: return validity
        return translate(context, R.string.checkout_vouchers_minimum_amount)
            .format(PriceFormatter.formatPrice(minimum, context)) + " · " + validity
    }

    fun translate(context: Context, stringRes: Int): String = Translations.translator.translate(context, stringRes).toString()

    private const val PERCENT = "%.0f%%"
}
