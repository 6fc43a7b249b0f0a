/*
 * Holds the values for the go-to-cart click event, each defaulted like AddToCartTrackingEntity's
 * but without the unit amounts.
 */
package com.dornero.orderpipe.common.view.addtocartbanner.tracking.entity

data class GoToCartTrackingEntity(
    val publicId: String = "",
    val campaignCode: String = "",
    val subtotalBase: Double = 0.0,
    val subtotal: Double = 0.0,
    val itemName: String = "",
    val productId: String = "",
    val productFamilyId: Int = 0,
    val isReopenOrder: Boolean = false
)
