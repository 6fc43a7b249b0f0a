/*
 * Registers the Adot banner activity name mapper with the shared router when the app starts, at
 * extra-low priority.
 */
package com.dornero.features.userengagement.adotbanner.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider as AddressRouting

class AdotBannerInitializer : BaseAppInitializer() {
    /**
     * The return type is inferred as AppInitializer.Priority.
     */
    override fun priority() = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter().addActivityNameMapper(AdotBannerActivityMapper)
    }
}
