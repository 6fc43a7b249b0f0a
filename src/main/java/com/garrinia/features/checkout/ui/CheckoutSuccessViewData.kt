/*
 * Gathers everything a successful checkout screen shows into one immutable value: shipping and
 * billing addresses, checkout metadata, price, cart, promotion and loyalty state, and terms
 * metadata.
 */
package com.garrinia.features.checkout.ui

import com.dornero.premium.ui.LoyaltyViewType
import com.dornero.promotion.ui.PromotionPopoverState as PopoverAction
import com.dornero.promotion.ui.PromotionViewState
import com.garrinia.features.checkout.abstraction.dto.CheckoutMetadata
import com.garrinia.features.checkout.abstraction.dto.CheckoutPrice
import com.garrinia.features.checkout.abstraction.dto.TermsAndConditionsMetadata
import com.garrinia.features.checkout.ui.model.BillingAddress
import com.garrinia.features.checkout.ui.model.CartModel

/**
 * As a data class it compares field by field, so two states are equal only when every field
 * matches; popoverAction is the only nullable field.
 */
data class CheckoutSuccessViewData(
    val addressViewData: AddressViewData,
    val billingAddress: BillingAddress,
    val checkoutMetadata: CheckoutMetadata,
    val priceModel: CheckoutPrice,
    val cart: CartModel,
    val promotion: PromotionViewState,
    val loyaltyViewType: LoyaltyViewType,
    val termsAndConditionsMetadata: TermsAndConditionsMetadata,
    val isReopenOrder: Boolean,
    val popoverAction: PopoverAction?,
    val isZeroPaymentOrder: Boolean
)
