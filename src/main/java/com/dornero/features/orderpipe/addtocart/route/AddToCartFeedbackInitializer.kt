/*
 * Registers AddToCartFeedbackRoute on the router at app initialization, with extra-low priority.
 */
package com.dornero.features.orderpipe.addtocart.route

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.initialization.app.AppInitializer.Priority

class AddToCartFeedbackInitializer : BaseAppInitializer() {

    override fun priority(): Priority {
        return Priority.ExtraLow
    }

    override fun initialize(app: Application) {
        // It is registered as a fragment name mapper, not through the activity mapper call used by
        // other initializers.
        AddressRouting.getRouter().addFragmentNameMapper(AddToCartFeedbackRoute)
    }
}
