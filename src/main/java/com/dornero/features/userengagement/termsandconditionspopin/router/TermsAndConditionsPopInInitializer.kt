/*
 * Registers the terms-and-conditions pop-in entry-point strategy with the app router at start-up,
 * at extra-low priority among the app initializers.
 */
package com.dornero.features.userengagement.termsandconditionspopin.router

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

internal class TermsAndConditionsPopInInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter().registerEntryPointStrategy(TermsAndConditionsPopInEntryPointStrategy)
    }
}
