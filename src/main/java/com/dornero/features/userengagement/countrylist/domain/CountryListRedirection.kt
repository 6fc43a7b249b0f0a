/*
 * Describes where a country pick should lead; RedirectionToApp pairs the picked country with a
 * package name.
 */
package com.dornero.features.userengagement.countrylist.domain

import com.dornero.features.userengagement.countrylist.presentation.CountryItem as Country

sealed interface CountryListRedirection {
    val selectedCountry: Country

    data class RedirectionToApp(
        override val selectedCountry: Country,
        val packageName: String
    ) : CountryListRedirection
}
