package com.dornero.features.userengagement.countrylist.router

import androidx.fragment.app.Fragment
import com.dornero.features.userengagement.countrylist.ui.CountryListSpinnerFragment
import com.dornero.router.features.userengagement.countrylist.NavigationTarget
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper

/**
 * Every screen that hosts the country spinner gets the same fragment, styled from its target.
 */
object CountryListRouteMapper : FragmentNameMapper<NavigationTarget> {
    override fun getFragmentNames(): Array<NavigationTarget> = NavigationTarget.values()

    override fun getFragmentClass(fragmentLink: FragmentLink<out NavigationTarget>): Class<out Fragment> =
        CountryListSpinnerFragment::class.java
}
