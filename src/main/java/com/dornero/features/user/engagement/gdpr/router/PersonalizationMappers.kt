package com.dornero.features.user.engagement.gdpr.router

import androidx.fragment.app.Fragment
import com.dornero.features.user.engagement.gdpr.personalization.presentation.display.PersonalizationDisplayFragment
import com.dornero.features.user.engagement.gdpr.personalization.presentation.permission.PersonalizationPermissionFragment
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentName
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper

/**
 * The personalization screen's route. No link or fragment name of the tree names it, so this maps no name yet.
 */
object PersonalizationMapper : FragmentNameMapper<FragmentName> {
    override fun getFragmentClass(fragmentLink: FragmentLink<out FragmentName>): Class<out Fragment> =
        PersonalizationDisplayFragment::class.java

    override fun getFragmentNames(): Array<out FragmentName> = emptyArray()
}

/**
 * The personalization permission sheet's route. No link or fragment name of the tree names it, so this maps no
 * name yet.
 */
object PersonalizationPermissionMapper : FragmentNameMapper<FragmentName> {
    override fun getFragmentClass(fragmentLink: FragmentLink<out FragmentName>): Class<out Fragment> =
        PersonalizationPermissionFragment::class.java

    override fun getFragmentNames(): Array<out FragmentName> = emptyArray()
}
