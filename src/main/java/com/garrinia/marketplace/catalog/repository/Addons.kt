/*
 * Groups the optional catalog add-ons; any of the four may be null.
 */
package com.garrinia.marketplace.catalog.repository

data class Addons(
    val welcomePopin: String?,
    val headerBanner: Item?,
    val reassuranceProps: ReassuranceProps?,
    val marketingInsert: PromotionalItemInfo?
)
