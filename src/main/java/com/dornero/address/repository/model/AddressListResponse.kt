/*
 * Gson-mapped list of member addresses, exposed through the AddressList interface.
 */
package com.dornero.address.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.address.abstraction.dto.AddressList

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson leaves absent
 * keys at false and an empty list.
 */
@Keep
data class AddressListResponse(
    @SerializedName("can_create_more_addresses")
    override val canCreateMoreAddresses: Boolean = false,
    @SerializedName("member_address_list")
    override val memberAddressList: List<AddressAPI> = emptyList()
) : AddressList
