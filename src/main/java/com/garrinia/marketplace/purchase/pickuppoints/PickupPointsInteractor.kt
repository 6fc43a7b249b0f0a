package com.garrinia.marketplace.purchase.pickuppoints

import android.location.Geocoder
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/**
 * The pick-up points' calls to the cart service. The [geocoder], where the device has one, places the postcode
 * so the service can sort the points by distance; without it the points come unsorted.
 */
class PickupPointsInteractor(
    private val cartService: CartServiceRetrofit,
    private val mixPanelManager: MixPanelManager,
    private val geocoder: Geocoder?
) : MktPickupPointsContract.MktPickupPointsInteractor {

    override fun getPickupPoints(zipCode: String, pickupPointType: Int) =
        cartService.getPickupPoints(pickupPointType, zipCode, locate(zipCode)).map { it.datas.orEmpty() }

    @Suppress("DEPRECATION")
    private fun locate(zipCode: String): String? =
        geocoder?.takeIf { Geocoder.isPresent() }?.getFromLocationName(zipCode, 1)?.firstOrNull()
            ?.let { "${it.latitude},${it.longitude}" }

    override fun trackEvent(event: MixpanelTracker) = mixPanelManager.track(event)
}
