package com.garrinia.marketplace.purchase.pickuppoints

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.garrinia.ws.model.PickupPoint
import io.reactivex.Single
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

    override fun getPickupPoints(zipCode: String, pickupPointType: Int): Single<List<PickupPoint>> =
        locate(zipCode).flatMap { location -> cartService.getPickupPoints(pickupPointType, zipCode, location.takeIf { it.isNotEmpty() }) }
            .map { it.datas.orEmpty() }

    /** "lat,long" of the postcode, or "" where it can't be placed. */
    private fun locate(zipCode: String): Single<String> {
        val geocoder = geocoder
        if (geocoder == null || !Geocoder.isPresent() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return Single.just("")
        return Single.create { emitter ->
            geocoder.getFromLocationName(zipCode, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) =
                    emitter.onSuccess(addresses.firstOrNull()?.let { "${it.latitude},${it.longitude}" } ?: "")

                override fun onError(errorMessage: String?) = emitter.onSuccess("")
            })
        }
    }

    override fun trackEvent(event: MixpanelTracker) = mixPanelManager.track(event)
}
