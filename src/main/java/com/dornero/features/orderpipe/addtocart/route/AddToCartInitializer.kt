package com.dornero.features.orderpipe.addtocart.route

import android.app.Application
import bo.AddressRouting
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.initialization.app.AppInitializer.InitializationPriority
import Mb.AddToCartRoute

/**
 * Registers AddToCartRoute in the shared AddressRouting instance once, at ExtraLow priority, when
 * the app starts.
 */
class AddToCartInitializer : BaseAppInitializer() {

    override fun priority(): InitializationPriority {
        return InitializationPriority.ExtraLow
    }

    override fun create(app: Application) {
        AddressRouting.instance.registerRoute(route = AddToCartRoute)
    }
}
