/*
 * Formats prices as text for the current locale held by LocaleManager. formatPriceWith uses a
 * NumberFormat and, for currency, replaces its symbol with a string resource. localizedPrice
 * instead passes a localized format resource and the price to Base64Utils.format.
 * formatPriceSuperscript takes that result and raises and shrinks the two characters after the
 * decimal separator. It applies these spans through SafeSpannableString, which logs span ranges
 * past the end rather than throwing.
 */
package com.dornero.orderpipe.common.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import com.dornero.orderpipe.common.R
import com.garrinia.core.utils.Base64Utils
import com.garrinia.locale.LocaleManager
import com.garrinia.utils.LocalizedResourcesProvider
import com.garrinia.utils.ResourceProvider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

object PriceFormatter {
    fun formatPrice(price: Double?, context: Context?): String? {
        return formatPriceWith(price, context, true)
    }

    /**
     * Formats a currency with a precomputed format
     *
     * @param price    currency value
     * @param context  android context
     * @param isCurrency changes formatter for currency best practices
     * @param format   number format to use
     * @return the ready to use String
     */
    fun formatPriceWith(price: Double?, context: Context?, isCurrency: Boolean, format: NumberFormat? = numberFormat(isCurrency)): String? {
        // Null inputs and negative prices give null; zero is formatted normally.
        if (context == null || price == null || price < 0) {
            return null
        }
        val currencySymbol = ResourceProvider.getString(R.string.mobile_global_legal_text_devise, context.applicationContext)
        if (isCurrency) {
            // With isCurrency the format must be a DecimalFormat, otherwise the cast throws.
            val decimalFormatSymbols = (format as DecimalFormat).decimalFormatSymbols
            // decimalFormatSymbols returns a copy, so the edited symbols must be set back for the
            // new symbol to take effect.
            decimalFormatSymbols.currencySymbol = currencySymbol
            format.decimalFormatSymbols = decimalFormatSymbols
        }
        // A null format passed with isCurrency false yields null.
        return format?.format(price)
    }

    fun formatPriceSuperscript(price: Double?, context: Context): CharSequence? {
        val originalPrice = localizedPrice(price, context) ?: return null
        val string: SafeSpannableString = SafeSpannableString(originalPrice)
        // If localizedPrice produced "12.50" and the separator is '.', the index is 2, and the
        // spans cover indices 3 to 5, which is "50".
        val separatorIndex: Int = originalPrice.indexOf(decimalSeparator())
        if (separatorIndex != -1) {
            val superscriptSpan: SuperscriptSpan = ScaledSuperscriptSpan(context)
            // With fewer than two digits after the separator the end passes the length, and the
            // span is logged and dropped.
            string.setSpan(superscriptSpan, separatorIndex + 1, separatorIndex + 3, 0)
            string.setSpan(RelativeSizeSpan(0.7f), separatorIndex + 1, separatorIndex + 3, 0)
        }
        return string
    }

    fun localizedPrice(price: Double?, context: Context?): String? {
        return if (context == null || price == null) {
            null
        } else Base64Utils.format(LocalizedResourcesProvider.get(context).getString(R.string.price_format_3), price)
    }

    fun decimalSeparator(): Char {
        return DecimalFormatSymbols.getInstance(LocaleManager.getInstance().getCurrentLocale()).decimalSeparator
    }

    fun numberFormat(isCurrency: Boolean): NumberFormat {
        return if (isCurrency) NumberFormat.getCurrencyInstance(LocaleManager.getInstance().getCurrentLocale()) else NumberFormat.getNumberInstance(LocaleManager.getInstance().getCurrentLocale())
    }

    private class ScaledSuperscriptSpan internal constructor(private val context: Context) : SuperscriptSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            // ascent is negative, so adding ascent/2.5 lifts the baseline. The size is then fixed
            // at 16 times scaledDensity, for example 32 px at density 2.
            textPaint.baselineShift += (textPaint.ascent() / 2.5).toInt()
            textPaint.textSize = 16 * context.resources.displayMetrics.scaledDensity
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            // Measurement applies the same shift and size, so the laid-out width matches what is
            // drawn.
            updateDrawState(textPaint)
        }
    }
}
