package com.dornero.features.address.editing.di

/**
 * Implemented by the address form's host: hands its component to the form fragments.
 */
interface AddressFormComponentProvider {
    fun provideAddressFormComponent(): AddressFormComponent
}
