/*
 * Wraps a sale as a parcelable dropdown entry: saleLabel is both the shown text and the label, and
 * saleId is the key.
 */
package com.dornero.features.postsales.help.contactform.data.model

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.dornero.kawaui.R.id as IdResources
import com.dornero.kawaui.R.layout as LayoutResources
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Sale(
    val saleId: String,
    val saleLabel: String
) : ComplexKawaUiDropDownItem {

    override fun onBind(view: View) {
        view.findViewById<TextView>(IdResources.text_view).text = saleLabel
    }

    override val label: String get() = saleLabel

    override val uniqueIdentifier: String get() = saleId

    companion object {
        /**
         * Exposes layoutId as a static field, so Java callers read it without a companion getter.
         */
        @JvmField
        val layoutId = LayoutResources.kawaui_dropdown_bottom_sheet_item
    }
}
