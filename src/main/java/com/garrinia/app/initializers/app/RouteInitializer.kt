/*
 * Registers deep-link mappers and then activity-name mappers on the router at ExtraLow priority.
 * Each helper gets the router from RouterProvider and adds objects in a fixed order. Most mappers
 * are existing objects; only DialogDeepLinkRoute is constructed here, with a dependency taken from
 * the application component. Several features register one object as a deep-link mapper and
 * another as an activity-name mapper, for example PurchaseDeepLinkRoute and PurchaseRoute.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.dornero.router.deeplink.mappers.authenticated.AuthenticationDeepLinkMapper
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.business.operations.pre.enter.operation.EnterOperationRoute
import com.garrinia.business.operations.travel.TravelRoute
import com.garrinia.dialogs.route.DialogDeepLinkRoute
import com.garrinia.dialogs.route.DialogRoute
import com.garrinia.features.alerts.route.AlertsDeepLinkRoute
import com.garrinia.features.alerts.route.AlertsRoute
import com.garrinia.features.operation.secure.route.PreSecuredWebViewActivityNameMapper
import com.garrinia.features.operation.secure.route.SecuredWebViewDeepLinkMapper
import com.garrinia.features.operation.webview.OperationWebViewActivityNameMapper
import com.garrinia.features.product.base.route.ProductAltDeepLinkRoute
import com.garrinia.features.product.base.route.ProductDeepLinkRoute
import com.garrinia.features.product.base.route.ProductRoute
import com.garrinia.features.product.detail.ProductDetailActivityNameMapper
import com.garrinia.features.purchase.route.PurchaseDeepLinkRoute
import com.garrinia.features.purchase.route.PurchaseRoute
import com.garrinia.features.shared.webview.route.WebviewDeepLinkRoute
import com.garrinia.features.shared.webview.route.WebviewRoute

class RouteInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        // Deep-link mappers are added before activity-name mappers; each helper asks
        // RouterProvider for the router separately.
        app.registerRouteMappers()
        app.registerRouteHandlers()
    }

    private fun Application.registerRouteHandlers() {
        // Each mapper is added through addActivityNameMapper. Adding a screen here means adding
        // its mapper object to this list.
        RouterProvider.getRouter().apply {
            addActivityNameMapper(PreSecuredWebViewActivityNameMapper)
            addActivityNameMapper(PurchaseRoute)
            addActivityNameMapper(AlertsRoute)
            addActivityNameMapper(WebviewRoute)
            addActivityNameMapper(ProductRoute)
            addActivityNameMapper(DialogRoute)
            addActivityNameMapper(EnterOperationRoute)
            addActivityNameMapper(TravelRoute)
            addActivityNameMapper(OperationWebViewActivityNameMapper)
            addActivityNameMapper(ProductDetailActivityNameMapper)
        }
    }

    private fun Application.registerRouteMappers() {
        RouterProvider.getRouter().apply {
            addDeepLinkMapper(AuthenticationDeepLinkMapper)
            addDeepLinkMapper(SecuredWebViewDeepLinkMapper)
            addDeepLinkMapper(AlertsDeepLinkRoute)
            addDeepLinkMapper(PurchaseDeepLinkRoute)
            // This mapper is the only one built with an argument. It needs the dialog route
            // dependency from ApplicationComponentHolder, so the application component must
            // already exist when initialize runs.
            addDeepLinkMapper(DialogDeepLinkRoute(ApplicationComponentHolder.getComponent().getDialogRouteDependency()))
            addDeepLinkMapper(WebviewDeepLinkRoute)
            addDeepLinkMapper(ProductDeepLinkRoute)
            // Product links get two mappers: ProductDeepLinkRoute and ProductAltDeepLinkRoute are
            // both added.
            addDeepLinkMapper(ProductAltDeepLinkRoute)
        }
    }
}
