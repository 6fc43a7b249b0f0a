package com.garrinia.marketplace.purchase.model.address

/** A member's delivery address for the marketplace cart. */
data class MkpMemberAddress(
    val id: String?,
    val memberId: Int,
    val alias: String?,
    val firstName: String?,
    val lastName: String?,
    val address1: String?,
    val address2: String?,
    val zipCode: String?,
    val city: String?,
    val phone: String?
)
