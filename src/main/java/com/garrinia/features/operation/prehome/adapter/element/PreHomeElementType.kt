package com.garrinia.features.operation.prehome.adapter.element

/** The kinds of rows of the sale pre-home's universe list. */
enum class PreHomeElementType {
    PARENT,
    CHILD,
    VIEW_ALL_UNIVERSE,
    VIEW_ALL_SALE,
    FOOTER
}
