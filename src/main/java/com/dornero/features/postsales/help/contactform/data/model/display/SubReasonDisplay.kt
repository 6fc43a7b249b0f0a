package com.dornero.features.postsales.help.contactform.data.model.display

import android.view.View
import android.widget.TextView
import com.dornero.features.postsales.help.contactform.data.model.ExtraTextMultiLines
import com.dornero.kawaui.R
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import kotlinx.parcelize.Parcelize

/**
 * A sub-reason as the form lists it: the subject the message is sent under, its translated label,
 * which further fields it asks for (an order, a sale, the message) and the help text shown with it.
 */
@Parcelize
data class SubReasonDisplay(
    val subjectId: Int,
    val displayLabel: String,
    val requiresOrderId: Boolean,
    val extraText: String,
    val requiresSaleId: Boolean,
    val isMessageFieldDisplayed: Boolean,
    val extraTextMulti: List<ExtraTextMultiLines>
) : ComplexKawaUiDropDownItem {

    override val label: String get() = displayLabel

    override val uniqueIdentifier: String get() = subjectId.toString()

    override fun onBind(view: View) {
        view.findViewById<TextView>(R.id.text_view).text = displayLabel
    }
}
