/*
 * Sorts the native country ids of a login country list into countries served by the current app
 * and other apps, and applies a chosen country's locale. toLoginModel maps each id through
 * appTypeFor and skips ids it does not know. It then builds a LoginCountryModel from the list
 * position, the country for the locale manager's site id, and both de-duplicated lists in input
 * order.
 */
package com.garrinia.features.userengagement.login.presentation

import androidx.lifecycle.ViewModel
import com.dornero.router.features.userengagement.login.LoginCountryList
import com.dornero.vpcore.app.App
import com.garrinia.locale.Country
import com.garrinia.features.userengagement.login.presentation.model.LoginCountryModel
import com.garrinia.locale.LocaleManager

internal class LoginCountryViewModel(
    private val app: App,
    private val localeManager: LocaleManager
) : ViewModel() {

    fun selectCountry(country: Country) {
        localeManager.updateLocale(country.locale)
    }

    fun toLoginModel(param: LoginCountryList): LoginCountryModel {
        val currentCountry = LinkedHashSet<Country>()
        // Holds App values, so several ids that map to the same App collapse into one entry; for
        // example, 70 and 71 both give App.Secondary.Default.
        val otherCountries = LinkedHashSet<App>()

        param.countryIds.forEach { countryId ->
            val loginCountryItem = appTypeFor(countryId) ?: return@forEach
            // An id counts as current when its App equals this app, or when both are Grouped; for
            // example, id 66 gives App.Grouped.Default and goes to currentCountry when this app is
            // any Grouped.
            if (loginCountryItem == app || (loginCountryItem is App.Grouped && app is App.Grouped)) {
                currentCountry += countryForId(countryId)
            } else {
                otherCountries += loginCountryItem
            }
        }

        val current = localeManager.siteId.let { countryId ->
            countryForId(countryId)
        }

        val position = param.position

        return LoginCountryModel(position, current, currentCountry.toList(), otherCountries.toList())
    }

    /**
     * first throws NoSuchElementException when no Country has this id, so an unmatched id makes
     * toLoginModel throw.
     */
    private fun countryForId(id: Int) = Country.values().first {
        it.id == id
    }

    /**
     * The login countries have a native country id.
     * This method converts them to the App type known by the rest of the system
     */
    private fun appTypeFor(nativeId: Int): App? =
        when (nativeId) {
            1, 2, 3, 4, 7 -> {
                App.Primary.Default
            }
            66, 69 -> {
                App.Grouped.Default
            }
            70, 71, 73, 76 -> {
                App.Secondary.Default
            }
            else -> null
    }
}
