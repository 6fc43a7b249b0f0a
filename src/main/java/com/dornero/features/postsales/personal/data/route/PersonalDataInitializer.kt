package com.dornero.features.postsales.personal.data.route

import android.app.Application

import personaldatarouting.PersonalDataActivityMapper
import personaldatarouting.PersonalDataFragmentMapper
import personaldatarouting.PersonalDataLinkRouter

import routing.AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

/**
 * Registers the personal data routes.
 */
class PersonalDataInitializer : BaseAppInitializer() {

    /**
     * Lowest is the bottom initialization priority; nothing in this registration needs to run
     * early.
     */
    override fun priority(): AppInitializer.InitializationPriority {
        return AppInitializer.InitializationPriority.Lowest
    }

    override fun create(app: Application) {
        // Adds the personal data activity, fragment and link mappers to the shared route registry.
        AddressRouting.routeRegistry.apply {
            registerActivityMapper(PersonalDataActivityMapper)
            registerFragmentMapper(PersonalDataFragmentMapper)
            registerLinkRouter(PersonalDataLinkRouter)
        }
    }
}
