package com.dornero.premium.abstraction

/** The premium programme for the member: whether it is offered, and the member's place in it. */
interface LoyaltyConfiguration {
    val enabled: Boolean
    val loyaltyUserMetadata: LoyaltyUserMetadata
}

interface LoyaltyUserMetadata {
    val type: LoyaltyUserType
    /** The day the membership ends, for a holder. */
    val membershipExpirationDate: String?
}

enum class LoyaltyUserType {
    NON_HOLDER,
    HOLDER,
    HOLDER_RENEWAL
}

/** The cart after the premium subscription was added to it. */
interface LoyaltyAddedToCart {
    val expirationDate: String
    val subtotal: Double
    val totalSavings: Double?
    val totalUnits: Int
    val publicId: String
    val campaignCount: Int?
    val isReopenOrder: Boolean
    val showReopen: Boolean
    val isNewCart: Boolean
}

/** The refusals of a subscription that the screens tell apart, by the answer's status code. */
enum class SubscribeToPremiumError(val code: Int) {
    RENEWAL_NOT_ALLOWED(409)
}
