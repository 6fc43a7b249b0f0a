package com.garrinia.marketplace.purchase.cgv

import java.util.UUID

/** A row's box ticked or unticked: the row's id and its new state. */
internal fun interface ItemCheckedListener {
    fun onItemChecked(id: UUID, checked: Boolean)
}

/** A seller's link tapped in a term of sale. */
internal fun interface LinkClickedListener {
    fun notify(shopId: String)
}

/** The terms of sale screen's row kinds, in the adapter's order of view types. */
internal enum class TermsViewType { HEADER, SUBHEADER, WARNING, CGV, NEWSLETTER }
