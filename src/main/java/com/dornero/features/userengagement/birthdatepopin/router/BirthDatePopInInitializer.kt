/*
 * Registers the birth date pop-in router module with the shared router at app start-up, at
 * ExtraLow priority, making its routes resolvable once this initializer has run.
 */
package com.dornero.features.userengagement.birthdatepopin.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider as AddressRouting

class BirthDatePopInInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter().register(BirthDatePopInRouterModule)
    }
}
