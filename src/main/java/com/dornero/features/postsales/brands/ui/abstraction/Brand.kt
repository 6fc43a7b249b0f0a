/*
 * Defines the id-and-label contract for brand responses, plus a helper formatting any brand as "id
 * - label".
 */
package com.dornero.features.postsales.brands.ui.abstraction

/**
 * Interface definition for a brand
 */
interface Brand {
    val brandId: String
    val label: String

    object BrandDisplay {
        fun describe(brand: Brand): String {
            return "${brand.brandId} - ${brand.label}"
        }
    }
}
