package com.garrinia.features.purchase.network.model

import androidx.annotation.Keep

/** An address of the member's address book sent again with its changes; [id] is the address's sequence there. */
@Keep
data class UpdateMemberAddressParam(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val zipCode: String?,
    val city: String?,
    val digicode: String?,
    val floor: Int?,
    val state: String?,
    val companyName: String?,
    val telephone: String?,
    val addressName: String?,
    val isFavorite: Boolean
)
