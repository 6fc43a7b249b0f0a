/*
 * Registers the marketplace activity mapper with the shared router when the app initializes, at
 * the lowest priority AppInitializer offers.
 */
package com.garrinia.marketplace.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider

/** Registers the marketplace's routes. */
class MarketplaceInitializer : BaseAppInitializer() {

    /**
     * Lowest on AppInitializer's scale of priorities.
     */
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.Lowest

    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(MarketplaceActivityNameMapper)
    }
}
