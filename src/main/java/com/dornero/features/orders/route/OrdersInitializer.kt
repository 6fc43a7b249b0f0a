/*
 * Registers the orders activity-name mappers on the app router at app start, at the lowest
 * initializer priority.
 */
package com.dornero.features.orders.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider

/**
 * Registers the orders routes.
 */
class OrdersInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.Lowest

    override fun initialize(app: Application) {
        RouterProvider.getRouter().apply {
            // Both mappers open the order list: one for the post-sales orders names, one for the
            // account orders page.
            addActivityNameMapper(OrdersActivityNameMapper)
            addActivityNameMapper(OrdersAccountPageMapper)
        }
    }
}
