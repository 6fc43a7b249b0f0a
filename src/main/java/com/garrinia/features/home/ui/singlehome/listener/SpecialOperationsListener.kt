package com.garrinia.features.home.ui.singlehome.listener

/** Told of the taps on a special operation's top products: one product, or "see all". */
interface SpecialOperationsListener : OnProductFamilySelectedListener {
    fun onSeeAllTopProductsClick()
}
