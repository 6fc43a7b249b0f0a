// Written from its caller (CartResponse.loyaltyType): the member's loyalty programme state in the v3 cart.
package com.dornero.orderpipe.abstraction.v3

sealed interface LoyaltyType {
    data object None : LoyaltyType
    data object Sell : LoyaltyType
    data class HolderFull(val amount: Double) : LoyaltyType
    data class HolderNear(val amount: Double) : LoyaltyType
    data object HolderNone : LoyaltyType
    data class RenewalNear(val amount: Double) : LoyaltyType
    data class RenewalFull(val amount: Double) : LoyaltyType
    data object RenewalNone : LoyaltyType
}
