package com.dornero.features.userengagement.birthdatepopin.router

import android.app.Application
import birthdaterouting.BirthDatePopInRouterModule
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import routing.AddressRouting

class BirthDatePopInInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.InitializationPriority = AppInitializer.InitializationPriority.ExtraLow

    override fun create(app: Application) {
        // Registers the birth date popin routes with AddressRouting once at app start, so links to
        // this popin can be resolved.
        AddressRouting.register(BirthDatePopInRouterModule)
    }
}
