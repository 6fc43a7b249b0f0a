/*
 * Tells the router which fragment class each PersonalDataFragmentName creates. With the single
 * name, each link maps to PersonalDataFragment.
 */
package com.dornero.features.postsales.personal.data.route

import com.dornero.features.postsales.personal.data.legacy.presentation.PersonalDataFragment
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper

object PersonalDataFragmentMapper : FragmentNameMapper<PersonalDataFragmentName> {

    /**
     * The when covers every enum entry, so a new entry does not compile until it is mapped here.
     */
    override fun getFragmentClass(fragmentLink: FragmentLink<out PersonalDataFragmentName>) =
        when (fragmentLink.fragmentName) {
            PersonalDataFragmentName.PersonalData -> PersonalDataFragment::class.java
        }

    /**
     * Registers every entry of the enum with this mapper.
     */
    override fun getFragmentNames() = PersonalDataFragmentName.entries.toTypedArray()
}
