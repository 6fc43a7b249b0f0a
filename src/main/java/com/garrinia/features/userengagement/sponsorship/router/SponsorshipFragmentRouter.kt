/*
 * Maps sponsorship fragment links to their fragment classes. Sponsorship and GodchildList, the two
 * names SponsorshipActivity passes to the router's createFragment, are the ones handled here.
 */
package com.garrinia.features.userengagement.sponsorship.router

import com.dornero.router.features.userengagement.sponsorship.SponsorshipFragmentName
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper
import com.garrinia.features.userengagement.sponsorship.presentation.ui.GodchildListFragment
import com.garrinia.features.userengagement.sponsorship.presentation.ui.SponsorshipFragment

object SponsorshipFragmentRouter : FragmentNameMapper<SponsorshipFragmentName> {

    /**
     * With no else branch, a new SponsorshipFragmentName entry fails to compile until it gets a
     * class here.
     */
    override fun getFragmentClass(fragmentLink: FragmentLink<out SponsorshipFragmentName>) =
        when (fragmentLink.fragmentName) {
            SponsorshipFragmentName.Sponsorship -> SponsorshipFragment::class.java
            SponsorshipFragmentName.GodchildList -> GodchildListFragment::class.java
        }

    override fun getFragmentNames() = SponsorshipFragmentName.entries.toTypedArray()
}
