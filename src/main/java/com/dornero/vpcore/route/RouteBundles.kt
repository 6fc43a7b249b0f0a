package com.dornero.vpcore.route

import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.dornero.address.common.AddressResult
import com.dornero.vpcore.route.link.ParcelableParameter

/**
 * Puts the parameter of a link into an Intent or a Bundle and reads it back, under one key.
 */
object RouteBundles {

    const val PARAMETER_KEY = "com.dornero.vpcore.route.PARAMETER"
    const val DEEPLINK_EXTRA = "com.dornero.vpcore.route.DEEPLINK"

    @JvmStatic
    fun <T : ParcelableParameter?> getParameter(intent: Intent): T =
        @Suppress("UNCHECKED_CAST")
        (IntentCompat.getParcelableExtra(intent, PARAMETER_KEY, ParcelableParameter::class.java) as T)

    @JvmStatic
    fun <T : ParcelableParameter?> getParameter(bundle: Bundle): T =
        @Suppress("UNCHECKED_CAST")
        (BundleCompat.getParcelable(bundle, PARAMETER_KEY, ParcelableParameter::class.java) as T)

    /**
     * Returns the same intent, for chaining.
     */
    @JvmStatic
    fun putParameter(intent: Intent, parameter: ParcelableParameter?): Intent =
        intent.putExtra(PARAMETER_KEY, parameter)

    /** The address an address screen handed back, if it handed one. */
    @JvmStatic
    fun extractAddress(intent: Intent): AddressResult? = getParameter<ParcelableParameter?>(intent) as? AddressResult

    @JvmStatic
    fun toBundle(parameter: ParcelableParameter?): Bundle =
        Bundle().apply { putParcelable(PARAMETER_KEY, parameter) }
}

fun <T : ParcelableParameter?> Intent.getParameter(): T = RouteBundles.getParameter(this)

fun <T : ParcelableParameter?> Bundle.getParameter(): T = RouteBundles.getParameter(this)

/**
 * Throws when the intent carries no parameter.
 */
fun <T : ParcelableParameter> Intent.requireParameter(): T =
    requireNotNull(RouteBundles.getParameter<T?>(this)) { "No route parameter in $this" }

fun ParcelableParameter.toBundle(): Bundle = RouteBundles.toBundle(this)
