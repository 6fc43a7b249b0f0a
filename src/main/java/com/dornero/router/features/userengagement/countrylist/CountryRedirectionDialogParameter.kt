/*
 * Defines the navigation parameter for a country redirection dialog. It carries the chosen country
 * locale and an app package name as parcelable data.
 */
package com.dornero.router.features.userengagement.countrylist

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize
import java.util.Locale as CountryLocale

sealed interface CountryRedirectionDialogParameter : ParcelableParameter {
    @Parcelize
    data class RedirectionToApp(val selectedCountryLocale: CountryLocale, val packageName: String) : CountryRedirectionDialogParameter
}
