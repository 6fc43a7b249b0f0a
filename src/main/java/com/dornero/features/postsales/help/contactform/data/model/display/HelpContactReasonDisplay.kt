package com.dornero.features.postsales.help.contactform.data.model.display

import android.view.View
import android.widget.TextView
import com.dornero.kawaui.R
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import kotlinx.parcelize.Parcelize

/**
 * A contact reason as the form lists it: its translated label and its sub-reasons.
 */
@Parcelize
data class HelpContactReasonDisplay(
    val id: Long,
    val displayLabel: String,
    val subReasons: List<SubReasonDisplay>
) : ComplexKawaUiDropDownItem {

    override val label: String get() = displayLabel

    override val uniqueIdentifier: String get() = id.toString()

    override fun onBind(view: View) {
        view.findViewById<TextView>(R.id.text_view).text = displayLabel
    }
}
