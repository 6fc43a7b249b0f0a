package com.garrinia.features.userengagement.registration.router

import android.app.Application

import routing.AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer.InitializationPriority
import com.dornero.vpcore.initialization.app.BaseAppInitializer

import resolvers.RegistrationCgvResolver
import resolvers.RegistrationFormResolver
import resolvers.SimpleRegistrationResolver
import resolvers.VeepeeRegistrationIdResolver

class RegistrationInitializer : BaseAppInitializer() {
    override fun priority(): InitializationPriority {
        return InitializationPriority.ExtraLow
    }

    override fun create(app: Application) {
        // Registers one activity, one deep link and two fragment resolvers on the shared route
        // registry, so routes to these registration screens resolve once this initializer runs.
        AddressRouting.routeRegistry.run {
            registerActivityResolver(SimpleRegistrationResolver)
            registerDeepLinkResolver(RegistrationCgvResolver)
            registerFragmentResolver(RegistrationFormResolver)
            registerFragmentResolver(VeepeeRegistrationIdResolver)
        }
    }
}
