package com.dornero.kawaui.atom.dropdown.complex

import android.os.Parcelable
import android.view.View

/**
 * An entry of a complex dropdown: the [label] shown once picked, a [uniqueIdentifier] and the
 * binding of its row view.
 */
interface ComplexKawaUiDropDownItem : Parcelable {

    val label: String

    val uniqueIdentifier: String

    fun onBind(view: View)
}
