/*
 * Registers the personal data screens with the shared router at start-up by adding two activity
 * name mappers, one fragment name mapper and one deep link mapper, and reports the Lowest priority
 * value to the initializer framework.
 */
package com.dornero.features.postsales.personal.data.route

import android.app.Application

import com.dornero.features.postsales.personal.data.route.PersonalDataActivityMapper
import com.dornero.features.postsales.personal.data.route.PersonalDataFragmentMapper
import com.dornero.features.postsales.personal.data.route.PersonalDataLinkRouter

import com.dornero.vpcore.route.RouterProvider as AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

/**
 * Registers the personal data routes.
 */
class PersonalDataInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority {
        return AppInitializer.Priority.Lowest
    }

    override fun initialize(app: Application) {
        // apply runs all four add calls on the one router returned by getRouter; the mappers are
        // passed by name without being constructed.
        AddressRouting.getRouter().apply {
            addActivityNameMapper(PersonalDataActivityMapper)
            addActivityNameMapper(PersonalDataAccountPageMapper)
            addFragmentNameMapper(PersonalDataFragmentMapper)
            addDeepLinkMapper(PersonalDataLinkRouter)
        }
    }
}
