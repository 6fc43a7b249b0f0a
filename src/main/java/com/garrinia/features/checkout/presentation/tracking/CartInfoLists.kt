/*
 * Bundles four cart lists for tracking: operation codes, item names, product ids and family ids.
 */
package com.garrinia.features.checkout.presentation.tracking

data class CartInfoLists(
    val operationCodes: List<String>,
    val itemNames: List<String>,
    val productIds: List<String>,
    val productFamilyIds: List<Int>
)
