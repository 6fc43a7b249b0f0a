/*
 * Binds a child universe tile with its own name and preview picture, then applies the selection
 * highlight through the shared UniverseViewHolder helpers.
 */
package com.garrinia.features.operation.prehome.adapter

import android.view.View
import com.garrinia.features.operation.prehome.adapter.element.ChildPreHomeElement

internal class UniverseItemViewHolder(itemView: View) : UniverseViewHolder(itemView) {

    fun bind(universeElement: ChildPreHomeElement) {
        setLabelText(universeElement.universe.name)
        bindPicture(universeElement.universe, universeElement.mediaTemplates)
        applyHighlight(universeElement.selected)
    }
}
