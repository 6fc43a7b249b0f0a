package com.dornero.vpcore.route.link.fragment

import androidx.fragment.app.Fragment

/**
 * Maps the fragment names of one feature to their Fragment classes.
 */
interface FragmentNameMapper<T : FragmentName> {
    fun getFragmentClass(fragmentLink: FragmentLink<out T>): Class<out Fragment>

    fun getFragmentNames(): Array<out T>
}
