/*
 * Registers CountryListRouteMapper with the shared router when the application starts, as an
 * AppInitializer at ExtraLow priority relative to the other initializers.
 */
package com.dornero.features.userengagement.countrylist.router

import android.app.Application

import com.dornero.vpcore.route.RouterProvider as AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer


class RouteInitialization : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter().register(CountryListRouteMapper)
    }
}
