/*
 * View helpers. One shows a formatted price or hides the TextView; the other sizes an ImageView to
 * a square that depends on screen width.
 */
package com.dornero.orderpipe.common.ext

import android.widget.ImageView
import android.widget.TextView
import com.dornero.orderpipe.common.utils.ImageScaler
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.garrinia.core.utils.kotlinx.android.content.getWindowManager
import com.garrinia.core.utils.kotlinx.android.view.hide

fun TextView.setPriceOrHide(
    price: Double?,
    function: ((CharSequence) -> String)? = null,
    priceFormatterFunction: (Double) -> CharSequence = { PriceFormatter.localizedPrice(it, context) ?: "" }
): Boolean {
    // Zero and negative prices count as no price. The function only hides the view and never shows
    // it, so the caller must restore visibility on the true path.
    return if (price == null || price <= 0) {
        hide()
        false
    } else {
        // The formatter runs first and the optional wrapper receives its output. The default
        // formatter turns a null result into an empty string.
        text = if (function != null) function(priceFormatterFunction(price)) else priceFormatterFunction(price)
        true
    }
}

// Square size scaled between 90 and 150 dp for screen widths between 320 and 414 dp.
fun ImageView.setResponsiveSize() {
    val scale = ImageScaler.calculateScale(
        context.getWindowManager(),
        Pair(320f, 414f),
        Pair(90f, 150f)
    )
    // Converts dp to px, and the added 0.5 makes toInt round to the nearest pixel: 120 dp at
    // density 2.75 gives 330.5, which becomes 330.
    val px = (scale * resources.displayMetrics.density + 0.5f).toInt()

    // Writes into the existing layoutParams, so the view must already have params, for example
    // after being added to a parent.
    layoutParams.height = px
    layoutParams.width = px
}
