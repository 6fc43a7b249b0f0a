package com.dornero.features.orderpipe.addtocart.view.display

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.garrinia.R

// What the add-to-cart banner shows its prices, icons and colours with.

object IconHelper {
    fun getDrawable(drawableRes: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, drawableRes)
}

object ContextColors {
    fun getColor(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)
}

object Icons {
    val icDiscountCoupon: Int = R.drawable.ic_discount_coupon
}

object TextWithIcon {
    /** [text] with [icon] before it. */
    fun setTextWithIcon(view: TextView, text: String, icon: Drawable?) {
        view.text = text
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }
}

object PriceDisplay {
    /** The price in the shop's currency, worded by [format]; a price the product has not is hidden. */
    fun setPrice(
        view: TextView,
        price: Double?,
        format: (String) -> String = { it },
        listener: View.OnClickListener? = null,
    ) {
        val formatted = price?.let { PriceFormatter.formatPrice(it, view.context) }
        if (formatted == null) {
            view.visibility = View.GONE
            return
        }
        view.text = format(formatted)
        view.visibility = View.VISIBLE
        listener?.let(view::setOnClickListener)
    }
}

/** The amount in the shop's currency; [superscript] is not applied here (the banner's texts are plain). */
fun Double.formatPrice(context: Context, superscript: Boolean): String = PriceFormatter.formatPrice(this, context).orEmpty()

/** This format ("Qty: %1$d %2$s %3$s") filled with the quantity, the size label and the size. */
fun String.formatToQuantityAndSize(quantity: Int, sizeLabel: String, size: String?): String =
    String.format(this, quantity, sizeLabel, size.orEmpty()).trim()

/** The theme's primary text colour. */
fun Context.textColorPrimary(): Int {
    val value = TypedValue()
    theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
