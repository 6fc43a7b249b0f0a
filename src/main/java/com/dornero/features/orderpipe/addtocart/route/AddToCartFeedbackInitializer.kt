package com.dornero.features.orderpipe.addtocart.route

import android.app.Application
import bo.AddressRouting
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.initialization.app.AppInitializer.InitializationPriority
import Mb.AddToCartFeedbackRoute

/**
 * Makes AddToCartFeedbackRoute resolvable at startup, at the same ExtraLow priority as the other
 * route initializers.
 */
class AddToCartFeedbackInitializer : BaseAppInitializer() {

    override fun priority(): InitializationPriority {
        return InitializationPriority.ExtraLow
    }

    override fun create(app: Application) {
        AddressRouting.instance.registerRoute(route = AddToCartFeedbackRoute)
    }
}
