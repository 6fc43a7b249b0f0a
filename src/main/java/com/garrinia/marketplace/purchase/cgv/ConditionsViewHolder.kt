/*
 * Holds one conditions row, a checkbox and its label, and reports each check change to the adapter
 * as a (position, checked) pair.
 */
package com.garrinia.marketplace.purchase.cgv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox
import com.garrinia.marketplace.R

internal class ConditionsViewHolder(
    view: View,
    checkListener: (Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {

    val checkbox: KawaUiCheckbox = view.findViewById(R.id.cgv_checkbox)
    val label: TextView = view.findViewById(R.id.cgv_label)

    init {
        checkbox.setOnCheckedChangeListener { _, checked -> onCheckChanged(checkListener, checked) }
    }

    private fun onCheckChanged(checkListener: (Int, Boolean) -> Unit, checked: Boolean) {
        val position = adapterPosition
        // adapterPosition is NO_POSITION (-1) while the holder has no bound position, for example
        // during a pending removal; such events are dropped so the item list is never indexed with
        // -1.
        if (position >= 0) {
            checkListener(position, checked)
        }
    }
}
