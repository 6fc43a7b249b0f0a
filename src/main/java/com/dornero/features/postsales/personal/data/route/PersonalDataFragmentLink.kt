package com.dornero.features.postsales.personal.data.route

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The personal data page as a fragment, created through the Router by the screen that hosts it.
 */
@Parcelize
data object PersonalDataFragmentLink : FragmentLink<PersonalDataFragmentName> {

    @IgnoredOnParcel
    override val fragmentName = PersonalDataFragmentName.PersonalData

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null
}
