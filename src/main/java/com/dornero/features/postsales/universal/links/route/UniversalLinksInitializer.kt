/*
 * Adds seven post-sales deep link mappers, covering orders, vouchers, returns, personal data,
 * order details, help center and a general universal link router, to the shared router when the
 * app starts. Each mapper is built with the Application.
 */
package com.dornero.features.postsales.universal.links.route

import universallinkrouting.HelpCenterLinkRouter
import universallinkrouting.OrderDetailsLinkRouter
import universallinkrouting.OrdersLinkRouter
import universallinkrouting.PersonalDataUniversalLinkRouter
import universallinkrouting.ReturnsLinkRouter
import universallinkrouting.VouchersLinkRouter

import android.app.Application

import com.dornero.vpcore.route.RouterProvider as AddressRouting

import com.dornero.features.postsales.universal.links.UniversalLinkRouter
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

/**
 * Registers the post-sales universal link routers.
 */
class UniversalLinksInitializer : BaseAppInitializer() {

    /**
     * Reports ExtraLow to the initializer framework; how that value affects ordering against other
     * initializers is decided outside this class.
     */
    override fun priority() = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        // A new instance of every mapper is built on each initialize call, and each receives the
        // Application as its context.
        AddressRouting.getRouter().apply {
            addDeepLinkMapper(OrdersLinkRouter(app))
            addDeepLinkMapper(VouchersLinkRouter(app))
            addDeepLinkMapper(ReturnsLinkRouter(app))
            addDeepLinkMapper(UniversalLinkRouter(app))
            addDeepLinkMapper(PersonalDataUniversalLinkRouter(app))
            addDeepLinkMapper(OrderDetailsLinkRouter(app))
            addDeepLinkMapper(HelpCenterLinkRouter(app))
        }
    }
}
