package com.dornero.router.features.userengagement.countrylist

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentName
import kotlinx.parcelize.Parcelize

/**
 * The screens that host the country spinner; each styles it its own way.
 */
enum class NavigationTarget : FragmentName {
    WELCOME,
    OPEN_DOOR_WELCOME,
    MERGED_STEP_FORM,
    THIRD_PARTY_REGISTRATION,
}

/**
 * The spinner's argument: the screen it is shown on.
 */
@Parcelize
data class CountryListParameter(val navigationTarget: NavigationTarget) : ParcelableParameter

/**
 * Asks the router for the country spinner of [target].
 */
@Parcelize
data class NavigationRequest(override val fragmentName: NavigationTarget) : FragmentLink<NavigationTarget> {
    override val parameter: ParcelableParameter
        get() = CountryListParameter(fragmentName)
}
