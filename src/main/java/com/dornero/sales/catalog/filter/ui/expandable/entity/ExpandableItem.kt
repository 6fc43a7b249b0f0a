package com.dornero.sales.catalog.filter.ui.expandable.entity

sealed class ExpandableItem {
    data class SubFilterHeader(val title: String) : ExpandableItem()

    data class PropItem(
        val id: String,
        val title: String,
        val isChecked: Boolean,
        val isEnabled: Boolean
    ) : ExpandableItem()

    class Divider : ExpandableItem()

    /**
     * The options of a filter past the first ones: listed here, or, when there are many, left to
     * the sub-filters screen.
     */
    sealed class Section : ExpandableItem() {
        abstract val id: String
        abstract val title: String
        abstract val remainingCount: Int

        data class SectionWithItems(override val id: String, val items: List<PropItem>, override val title: String) : Section() {
            override val remainingCount: Int get() = items.size
        }

        data class SectionEmpty(override val id: String, override val title: String) : Section() {
            override val remainingCount: Int get() = 0
        }
    }
}
