package com.garrinia.router.intentbuilder

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dornero.router.features.pickuppoint.PickUpPointRoute
import com.dornero.vpcore.route.RouterProvider

/**
 * Intents of the pick-up point search.
 */
class PickUpPointIntentBuilder(private val context: Context) {

    /** The pick-up points of [carriersProvidingPickupPoints] around the address given. */
    fun build(
        activity: Activity,
        address: String,
        zipCode: String,
        countryCode: String,
        carriersProvidingPickupPoints: List<String>
    ): Intent = RouterProvider.getRouter().createIntent(
        activity,
        PickUpPointRoute(address, zipCode, countryCode, carriersProvidingPickupPoints)
    )
}
