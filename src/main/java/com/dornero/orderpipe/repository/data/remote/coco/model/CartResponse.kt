/*
 * Models a cart response that Gson fills from JSON, and exposes it through the Cart interface.
 * cartNature is read with its own deserializer. loyaltyType is worked out from the nested loyalty
 * object rather than read directly from the JSON. The loyalty module mode and applicability mode
 * are mapped to one LoyaltyType.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.dornero.orderpipe.abstraction.v3.Cart
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.abstraction.v3.LoyaltyType
import com.dornero.orderpipe.repository.data.remote.coco.deserializer.CartNatureDeserializer

import java.util.Date

/**
 * {
 * "cartHash": "string",
 * "campaignCount": 1,
 * "unitCount": 1,
 * "deliveryGroups": ["DeliveryGroupResponse"],
 * "priceBreakdown": "PriceBreakdownResponse",
 * "undeliverableItems": [...],
 * "expirationDate": "string",
 * "loyalty": {...},
 * "metadata": {...},
 * "lastItemAdded": {...}
 * }
 */
@Keep
internal data class CartResponse(
    override val publicId: String,
    override val memberId: Int,
    override val campaignCount: Int,
    override val unitCount: Int,
    override val cartHash: String,
    val currencyCode: String,
    override val billingAddress: BillingAddressResponse,
    override val deliveryGroups: List<DeliveryGroupResponse>,
    override val priceBreakdown: PriceBreakdownResponse,
    override val undeliverableItems: List<CartProductResponse>?,
    override val expirationDate: Date,
    @JsonAdapter(CartNatureDeserializer::class)
    override val cartNature: CartNature,
    val loyalty: LoyaltyResponse,
    override val metadata: CartMetadataResponse,
    override val lastItemAdded: CartProductResponse
) : Cart {

    /**
     * Recomputed on every read, so a changed loyalty object would show up at once.
     */
    override val loyaltyType: LoyaltyType
        get() {
            // Stays None for any pair of modes that no branch below matches.
            var user: LoyaltyType = LoyaltyType.None
            when {
                // NONE and SELL ignore applicabilityMode and applicabilityAmount entirely.
                loyalty.moduleMode == LoyaltyResponse.ModuleMode.NONE ->
                    user = LoyaltyType.None
                loyalty.moduleMode == LoyaltyResponse.ModuleMode.SELL ->
                    user = LoyaltyType.Sell
                // The Full and Near variants need applicabilityAmount to be non-null, and a null
                // amount throws NullPointerException here.
                loyalty.moduleMode == LoyaltyResponse.ModuleMode.HOLDER &&
                        loyalty.applicabilityMode == LoyaltyResponse.ApplicabilityMode.FULL ->
                    user = LoyaltyType.HolderFull(loyalty.applicabilityAmount!!)
                loyalty.moduleMode == LoyaltyResponse.ModuleMode.HOLDER &&
                        loyalty.applicabilityMode == LoyaltyResponse.ApplicabilityMode.NEAR ->
                    user = LoyaltyType.HolderNear(loyalty.applicabilityAmount!!)
                // HolderNone carries no amount, so a null applicabilityAmount is accepted in this
                // case.
                loyalty.moduleMode == LoyaltyResponse.ModuleMode.HOLDER &&
                        loyalty.applicabilityMode == LoyaltyResponse.ApplicabilityMode.NONE ->
                    user = LoyaltyType.HolderNone
                // For example, moduleMode RENEWAL with applicabilityMode NEAR yields RenewalNear,
                // which wraps applicabilityAmount.
                loyalty.moduleMode == LoyaltyResponse.ModuleMode.RENEWAL &&
                        loyalty.applicabilityMode == LoyaltyResponse.ApplicabilityMode.NEAR ->
                    user = LoyaltyType.RenewalNear(loyalty.applicabilityAmount!!)
                loyalty.moduleMode == LoyaltyResponse.ModuleMode.RENEWAL &&
                        loyalty.applicabilityMode == LoyaltyResponse.ApplicabilityMode.FULL ->
                    user = LoyaltyType.RenewalFull(loyalty.applicabilityAmount!!)

                loyalty.moduleMode == LoyaltyResponse.ModuleMode.RENEWAL &&
                        loyalty.applicabilityMode == LoyaltyResponse.ApplicabilityMode.NONE ->
                    user = LoyaltyType.RenewalNone
            }

            // Branches are checked in order and the first match wins, although the conditions
            // never overlap.
            return user
        }
}
