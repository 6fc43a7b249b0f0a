package com.dornero.features.orders.cancel

import android.view.View
import android.widget.TextView
import com.dornero.features.orders.cancel.domain.dto.Reason
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import kotlinx.parcelize.Parcelize

/**
 * A cancel reason as the reason dropdown lists it: its label on a row of
 * [DropdownConstants.ITEM_LAYOUT], its value sent with the cancellation.
 */
@Parcelize
data class CancelReasonItem(override val value: String, override val label: String) : Reason, ComplexKawaUiDropDownItem {

    override val uniqueIdentifier: String
        get() = value

    override fun onBind(view: View) {
        (view as TextView).text = label
    }
}
