/*
 * One adapter row: an address by default, or the add button with no address.
 */
package com.dornero.address.list.ui.common.adapter

import com.dornero.address.abstraction.dto.Address

internal data class AddressListItemModel(
    val address: Address? = null,
    val itemType: AddressItemType = AddressItemType.ADDRESS
)
