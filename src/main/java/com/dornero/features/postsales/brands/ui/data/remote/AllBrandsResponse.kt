/*
 * Holds one brand returned by the all-brands and search calls, along with its subscribed flag.
 */
package com.dornero.features.postsales.brands.ui.data.remote

import androidx.annotation.Keep
import com.dornero.features.postsales.brands.ui.abstraction.Brand

@Keep
data class AllBrandsResponse(
    override val brandId: String,
    override val label: String,
    val subscribed: Boolean
) : Brand {
    /**
     * Built fresh on every read, e.g. brandId "7" and label "Lux" give "7 - Lux".
     */
    val brandKey: String
        get() = Brand.BrandDisplay.describe(this)
}
