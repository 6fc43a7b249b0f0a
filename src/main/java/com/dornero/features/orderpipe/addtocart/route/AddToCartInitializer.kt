/*
 * Registers AddToCartRoute on the router at app initialization, with extra-low priority.
 */
package com.dornero.features.orderpipe.addtocart.route

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.initialization.app.AppInitializer.Priority

class AddToCartInitializer : BaseAppInitializer() {

    override fun priority(): Priority {
        return Priority.ExtraLow
    }

    override fun initialize(app: Application) {
        // It is added as a fragment name mapper, the same way the feedback route is registered by
        // its own initializer.
        AddressRouting.getRouter().addFragmentNameMapper(AddToCartRoute)
    }
}
