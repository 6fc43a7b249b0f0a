package com.dornero.vpcore.route

import androidx.fragment.app.Fragment
import com.dornero.vpcore.route.link.ParcelableParameter

/**
 * The parameter of the fragment link that created this fragment (its arguments, see
 * [Router.createFragment]); throws when the fragment was created without one.
 */
fun <T : ParcelableParameter> Fragment.requireLinkParameter(): T =
    requireNotNull(RouteBundles.getParameter<T?>(requireArguments())) { "No link parameter in $this" }
