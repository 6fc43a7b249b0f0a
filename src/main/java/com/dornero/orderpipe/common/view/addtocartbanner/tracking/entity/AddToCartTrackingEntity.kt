/*
 * Holds the values that AddToCartTracker sends with its add-to-cart event, one field per property.
 */
package com.dornero.orderpipe.common.view.addtocartbanner.tracking.entity

/**
 * Every field has a default, so a mapper sets only what its source has and the rest are sent as
 * those defaults.
 */
internal data class AddToCartTrackingEntity(
    val publicId: String = "",
    val campaignCode: String = "",
    val unitAmountBase: Double = 0.0,
    val unitAmount: Double = 0.0,
    val itemName: String = "",
    val productId: String = "",
    val productFamilyId: Int = 0,
    val subtotal: Double = 0.0,
    val subtotalBase: Double = 0.0,
    val isReopenOrder: Boolean = false,
)
