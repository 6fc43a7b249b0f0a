/*
 * Describes an order as a parcelable dropdown entry: onBind fills a row view with a campaign name
 * and a description line, while label and uniqueIdentifier give the dropdown its shown text and
 * its key.
 */
package com.dornero.features.postsales.help.contactform.data.model

import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.utils.lifecycle.LifecycleCoroutineScopeProvider
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.dornero.features.postsales.help.R.id as IdResources
import com.dornero.features.postsales.help.R.string as StringResources
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Order(
    val orderId: Int,
    val operationName: String?,
    val operationCode: String,
    val operationId: String,
    val date: String,
    val price: String,
    val isPastOrder: Boolean
) : ComplexKawaUiDropDownItem {

    override fun onBind(view: View) {
        val campaignName = view.findViewById<TextView>(IdResources.campaignName)
        // Falls back to operationCode when operationName is null; label uses the same rule, so the
        // row and the selected text match.
        campaignName.text = operationName ?: operationCode

        val descriptionLabel = view.findViewById<TextView>(IdResources.descriptionLabel)
        with(descriptionLabel) {
            // The order number label is translated asynchronously before the description is shown
            LifecycleCoroutineScopeProvider.from(this).launch {
                val orderNumber = ApplicationComponentHolder.component.translationTool.translate(
                    StringResources.checkout_help_contact_form_order_number_text
                )
                // For orderId 42 and price "9.99" the line reads date, " - ", the translated text,
                // " 42 - 9.99".
                text = "$date - $orderNumber $orderId - $price"
            }
        }
    }

    override val label: String get() = operationName ?: operationCode

    /**
     * Two orders with the same orderId count as the same dropdown item.
     */
    override val uniqueIdentifier: String get() = orderId.toString()
}
