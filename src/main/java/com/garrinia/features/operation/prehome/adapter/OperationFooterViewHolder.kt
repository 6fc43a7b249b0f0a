/*
 * Shows the pre-home footer row. It sets a translated title and a translated text that carries the
 * formatted flat price, and both translation keys are derived from the element's alert message.
 */
package com.garrinia.features.operation.prehome.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.R
import com.garrinia.core.utils.formatWith
import com.garrinia.features.operation.prehome.adapter.element.FooterPreHomeElement
import com.garrinia.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider
import kotlin.LazyThreadSafetyMode.NONE

class OperationFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView by lazy(NONE) { itemView.findViewById<TextView>(R.id.operation_footer_title_lbl) }
    val text: TextView by lazy(NONE) { itemView.findViewById<TextView>(R.id.operation_footer_text_lbl) }

    fun bind(element: FooterPreHomeElement) {
        val stringResolver = ResourceProvider
        val alertMessage = element.alertMsg

        // The title key and the text key come from the same alert message, so one alert value
        // selects a matching pair.
        title.text = stringResolver.getTranslation(itemView.context, stringResolver.getTitleKey(alertMessage))

        val priceTTC = element.flatPriceTTC
        val formattedPrice = PriceFormatter.formatPrice(priceTTC.toDouble(), itemView.context)

        // The formatted price is passed to formatWith on the translated text.
        text.text = stringResolver.getTranslation(itemView.context, stringResolver.getTextKey(alertMessage)).formatWith(formattedPrice)
    }
}
