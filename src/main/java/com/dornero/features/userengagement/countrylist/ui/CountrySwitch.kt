/*
 * Draws the current site's name as a tappable label that opens a dropdown of every other Country.
 * Picking an entry closes the menu and sets the locale manager's locale. It then updates the
 * remembered current country so the label and list recompose, and passes the profile link to the
 * caller. The locale manager is looked up once, and the current country is read from it only when
 * first remembered. A locale change made elsewhere therefore does not show here until the
 * composable leaves and re-enters composition.
 */
package com.dornero.features.userengagement.countrylist.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dornero.kawaui.compose.translation.translatedStringResource
import com.dornero.router.features.member.profile.ProfileActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.locale.Country

/**
 * The site the app shows, and the list of the other sites to switch to. Picking one moves the app
 * to that site's country (the locale manager's locale) and hands [onCountrySelected] the link of
 * the member profile, to show it again in that country.
 */
@Composable
fun CountrySwitch(
    onCountrySelected: (ActivityLink<ActivityName>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps this single lookup across recompositions.
    val localeManager = remember { ComponentProvider.get().getLocaleManager() }
    var current by remember { mutableStateOf(localeManager.getCountry()) }
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        Text(
            text = translatedStringResource(current.nameRes),
            modifier = Modifier
                .testTag(COUNTRY_SWITCH_TAG)
                .clickable { expanded = true }
                .padding(vertical = 8.dp)
        )
        // onDismissRequest fires on an outside tap or back press and closes the menu without
        // changing the site.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Filtering out current leaves one entry fewer than Country.values(); with a single
            // country the menu would be empty.
            Country.values().filter { it != current }.forEach { country ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    localeManager.updateLocale(country.locale)
                    current = country
                    onCountrySelected(ProfileActivityLink)
                }) {
                    Text(translatedStringResource(country.nameRes))
                }
            }
        }
    }
}

/**
 * The label's test tag; UI tests find the switch by this string.
 */
const val COUNTRY_SWITCH_TAG = "country_switch"
