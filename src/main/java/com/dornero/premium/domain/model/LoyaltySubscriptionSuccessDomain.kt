/*
 * Holds the result of adding a loyalty subscription to the cart as an immutable value implementing
 * LoyaltyAddedToCart, with every field overriding that interface; totalSavings and campaignCount
 * may be null.
 */
package com.dornero.premium.domain.model

import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct
import com.dornero.premium.abstraction.LoyaltyAddedToCart

data class LoyaltySubscriptionSuccessDomain(
    override val loyaltyCartProduct: LoyaltyCartProduct,
    override val expirationDate: String,
    override val subtotal: Double,
    override val totalSavings: Double?,
    override val totalUnits: Int,
    override val publicId: String,
    override val campaignCount: Int?,
    override val isReopenOrder: Boolean,
    override val showReopen: Boolean,
    override val isNewCart: Boolean
) : LoyaltyAddedToCart
