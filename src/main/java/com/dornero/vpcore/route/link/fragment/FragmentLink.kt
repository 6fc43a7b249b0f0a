package com.dornero.vpcore.route.link.fragment

import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter

/**
 * A link to a Fragment: the name the router resolves and the parameter put in its arguments.
 */
interface FragmentLink<out T : FragmentName> : Parcelable {
    val fragmentName: T

    val parameter: ParcelableParameter?
}
