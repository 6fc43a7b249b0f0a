package com.dornero.address.abstraction.dto

/**
 * The member's address book: the addresses and whether another one may still be added.
 */
interface AddressList {
    val canCreateMoreAddresses: Boolean
    val memberAddressList: List<Address>
}
