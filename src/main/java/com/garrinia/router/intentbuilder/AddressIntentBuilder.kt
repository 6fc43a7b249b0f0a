package com.garrinia.router.intentbuilder

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dornero.router.features.address.editing.AddressEditingLink
import com.dornero.router.features.address.editing.AddressEditingParams
import com.dornero.vpcore.route.RouterProvider

/**
 * Intents of the address screens.
 */
class AddressIntentBuilder(private val context: Context) {

    /** The address form, opened for [params]. */
    fun buildIntent(activity: Activity, params: AddressEditingParams): Intent =
        RouterProvider.getRouter().createIntent(activity, AddressEditingLink(params))
}
