/*
 * Hooks the registration feature into the app-wide router when the app initializes. It adds one
 * activity mapper, one deep-link mapper and two fragment mappers.
 */
package com.garrinia.features.userengagement.registration.router

import android.app.Application

import com.dornero.vpcore.route.RouterProvider as AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer.Priority
import com.dornero.vpcore.initialization.app.BaseAppInitializer


class RegistrationInitializer : BaseAppInitializer() {
    override fun priority(): Priority {
        return Priority.ExtraLow
    }

    override fun initialize(app: Application) {
        // The router is fetched when initialize runs, so these mappers only exist after the
        // initializer framework has called this class.
        AddressRouting.getRouter().run {
            addActivityNameMapper(SimpleRegistrationResolver)
            addDeepLinkMapper(RegistrationCgvResolver)
            addFragmentNameMapper(RegistrationFormResolver)
            addFragmentNameMapper(VeepeeRegistrationIdResolver)
        }
    }
}
