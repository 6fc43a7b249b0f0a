package com.dornero.features.returns.returns.domain.model

/**
 * An address of the member's address book, most recently used first.
 */
data class AddressBookItem(
    val id: Long,
    val address: Address,
)
