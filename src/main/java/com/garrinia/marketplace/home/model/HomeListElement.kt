package com.garrinia.marketplace.home.model

/** A row of the marketplace home's list: its view type and stable id. */
interface HomeListElement {
    fun getItemViewType(): Int
    fun getItemId(): Long
}
