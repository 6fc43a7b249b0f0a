/*
 * Hooks the vouchers feature into the shared router during app initialization, and declares the
 * Lowest priority this initializer API offers.
 */
package com.dornero.features.postsales.vouchers.route

import android.app.Application

import com.dornero.vpcore.route.RouterProvider as AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

internal class VouchersInitializer : BaseAppInitializer() {

    override fun initialize(app: Application) {
        // Adds VouchersRoute as an activity-name mapper on the router returned by the shared
        // provider.
        AddressRouting.getRouter().addActivityNameMapper(VouchersRoute)
    }

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.Lowest
}
