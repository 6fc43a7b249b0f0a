package com.dornero.address.list.di

/**
 * Implemented by the address list's host: hands its component to the list fragments.
 */
interface AddressListComponentProvider {
    val addressListComponent: AddressListComponent
}
