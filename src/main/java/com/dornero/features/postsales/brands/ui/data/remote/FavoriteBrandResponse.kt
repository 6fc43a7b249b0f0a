/*
 * Holds one favorite brand; unlike the list response it has no subscribed flag, and brandKey is
 * formatted as "id - label".
 */
package com.dornero.features.postsales.brands.ui.data.remote

import androidx.annotation.Keep
import com.dornero.features.postsales.brands.ui.abstraction.Brand

@Keep
data class FavoriteBrandResponse(
    override val brandId: String,
    override val label: String
) : Brand {
    val brandKey: String
        get() = Brand.BrandDisplay.describe(this)
}
