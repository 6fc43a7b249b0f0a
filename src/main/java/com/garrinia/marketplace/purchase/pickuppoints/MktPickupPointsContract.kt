package com.garrinia.marketplace.purchase.pickuppoints

import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.ws.model.PickupPoint
import io.reactivex.Single

/** The marketplace delivery's pick-up point chooser ([PickupPointsActivity]). */
interface MktPickupPointsContract {

    interface MktPickupPointsInteractor {
        /** The pick-up points of the given type near the postcode. */
        fun getPickupPoints(zipCode: String, pickupPointType: Int): Single<List<PickupPoint>>
        fun trackEvent(event: MixpanelTracker)
    }
}
