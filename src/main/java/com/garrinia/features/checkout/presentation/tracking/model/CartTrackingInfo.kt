/*
 * Cart snapshot for tracking; the four product lists are index-aligned, one entry per product, and
 * every omitted field defaults to empty, zero or false.
 */
package com.garrinia.features.checkout.presentation.tracking.model

data class CartTrackingInfo(
    val id: String = "",
    val operationCodeQuantities: Int = 0,
    val operationCodes: List<String> = emptyList(),
    val totalItems: Int = 0,
    val subtotalBase: Double = 0.0,
    val subtotal: Double = 0.0,
    val itemNames: List<String> = emptyList(),
    val productIds: List<String> = emptyList(),
    val productFamilyIds: List<Int> = emptyList(),
    val expirationDate: Long = 0,
    val isMultiSale: Boolean = false,
    val isReopenOrder: Boolean = false,
    val cartNature: String = ""
)
