package com.garrinia.ui.footprint

import android.widget.TextView
import com.garrinia.R
import com.garrinia.core.utils.ViewUtils
import com.garrinia.ui.CarbonFootprintView
import java.util.Locale

/**
 * Receives the carbon-footprint text and shows it with the delivery's footprint [kilograms] in
 * [view]; a tap on the view runs [onClick].
 */
class CarbonFootprintTextCallback(
    private val view: CarbonFootprintView,
    private val kilograms: Double,
    private val onClick: () -> Unit
) : (String) -> Unit {

    override fun invoke(text: String) {
        val amount = String.format(Locale.getDefault(), "%.1f", kilograms)
        view.findViewById<TextView>(R.id.carbon_footprint).text =
            if (text.contains("%")) String.format(Locale.getDefault(), text, amount) else "$text $amount"
        view.setOnClickListener { onClick() }
        ViewUtils.show(view)
    }
}
