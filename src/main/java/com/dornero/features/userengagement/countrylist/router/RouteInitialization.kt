package com.dornero.features.userengagement.countrylist.router

import android.app.Application

import routing.AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

import countryroutes.CountryListRouteMapper

/**
 * App-start hook that registers CountryListRouteMapper with AddressRouting at ExtraLow
 * initialization priority.
 */
class RouteInitialization : BaseAppInitializer() {

    override val priority: AppInitializer.InitializationPriority
        get() = AppInitializer.InitializationPriority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.register(CountryListRouteMapper)
    }
}
