/*
 * Chooses which loyalty view type to show from loyalty metadata and the placement it will appear
 * in.
 */
package com.dornero.premium.mapper

import com.dornero.orderpipe.abstraction.dto.LoyaltyMetadata
import com.dornero.orderpipe.abstraction.dto.LoyaltyType
import com.dornero.premium.ui.LoyaltyViewType
import com.dornero.premium.ui.LoyaltyViewType.LoyaltyRenewal
import com.dornero.premium.ui.LoyaltyViewType.LoyaltySubscription
import com.dornero.premium.ui.LoyaltyViewType.NoLoyaltyViewType
import com.dornero.premium.ui.PremiumPlacement

class LoyaltySubscriptionMapper {
    fun map(
        loyaltyMetadata: LoyaltyMetadata,
        loyaltySubscriptionContext: PremiumPlacement
    ): LoyaltyViewType {
        // Order matters here. The enabled check comes first, so disabled metadata gives
        // NoLoyaltyViewType whatever its type. Only NON_HOLDER and HOLDER_RENEWAL produce a view,
        // and each carries the placement. Any other type also falls to NoLoyaltyViewType.
        return when {
            !loyaltyMetadata.enabled -> NoLoyaltyViewType
            loyaltyMetadata.type == LoyaltyType.NON_HOLDER -> LoyaltySubscription(
                loyaltySubscriptionContext
            )
            loyaltyMetadata.type == LoyaltyType.HOLDER_RENEWAL -> LoyaltyRenewal(
                loyaltySubscriptionContext
            )
            else -> NoLoyaltyViewType
        }
    }
}
