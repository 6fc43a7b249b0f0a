package com.dornero.features.postsales.universal.links.route

import universallinkrouting.HelpCenterLinkRouter
import universallinkrouting.OrderDetailsLinkRouter
import universallinkrouting.OrdersLinkRouter
import universallinkrouting.PersonalDataUniversalLinkRouter
import universallinkrouting.ReturnsLinkRouter
import universallinkrouting.VouchersLinkRouter

import android.app.Application

import routing.AddressRouting

import com.dornero.features.postsales.universal.links.UniversalLinkRouter
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

/**
 * Registers the post-sales universal link routers.
 */
class UniversalLinksInitializer : BaseAppInitializer() {

    override fun priority() = AppInitializer.InitializationPriority.ExtraLow

    override fun create(app: Application) {
        // Each router gets the Application, not an Activity, so none holds a screen that may be
        // destroyed.
        AddressRouting.routeRegistry.apply {
            // The listed order is kept in case the registry tries link routers in registration
            // order.
            registerLinkRouter(OrdersLinkRouter(app))
            registerLinkRouter(VouchersLinkRouter(app))
            registerLinkRouter(ReturnsLinkRouter(app))
            registerLinkRouter(UniversalLinkRouter(app))
            registerLinkRouter(PersonalDataUniversalLinkRouter(app))
            registerLinkRouter(OrderDetailsLinkRouter(app))
            registerLinkRouter(HelpCenterLinkRouter(app))
        }
    }
}
