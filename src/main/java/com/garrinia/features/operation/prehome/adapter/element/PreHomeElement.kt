package com.garrinia.features.operation.prehome.adapter.element

/**
 * A row of the sale pre-home's universe list: its stable id and the kind of row it shows as.
 */
interface PreHomeElement {
    val itemId: Long
    val itemViewType: PreHomeElementType
}
