/*
 * Top-level universe row in the pre-home list, with mutable expanded and selected flags.
 */
package com.garrinia.features.operation.prehome.adapter.element

import com.garrinia.ws.model.Universe

data class ParentPreHomeElement(
    val universe: Universe,
    var isExpanded: Boolean,
    var isSelected: Boolean
) : PreHomeElement {

    override val itemId = universe.universeId.toLong()

    override val itemViewType = PreHomeElementType.PARENT

    /**
     * Returns false both when the sub-universe list is null and when it is empty.
     */
    fun hasSubUniverses(): Boolean = !universe.subUniverses.isNullOrEmpty()
}
