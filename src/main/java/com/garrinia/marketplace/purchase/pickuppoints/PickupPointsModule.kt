/*
 * Creates pickup point dependencies from an activity held only weakly, so these factories do not
 * keep it alive.
 */
package com.garrinia.marketplace.purchase.pickuppoints

import android.location.Geocoder
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import java.lang.ref.WeakReference
import java.util.Locale

class PickupPointsModule(private val pickupPointsActivity: WeakReference<PickupPointsActivity>) {

    /**
     * Both this and createGeocoder return null once the activity has been collected, rather than
     * failing.
     */
    fun createMktDialogsManager(): MktDialogsManager? = pickupPointsActivity.get()?.let { MktDialogsManagerImpl(it) }

    fun createGeocoder(): Geocoder? = pickupPointsActivity.get()?.let { Geocoder(it, Locale.getDefault()) }

    /**
     * Takes a nullable geocoder so the result of createGeocoder can be passed straight through.
     */
    fun createPickupPointsInteractor(cartService: CartServiceRetrofit, mixPanelManager: MixPanelManager, geocoder: Geocoder?): MktPickupPointsContract.MktPickupPointsInteractor {
        return PickupPointsInteractor(cartService, mixPanelManager, geocoder)
    }

}
