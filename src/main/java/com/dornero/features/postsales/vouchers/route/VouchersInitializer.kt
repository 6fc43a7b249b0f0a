package com.dornero.features.postsales.vouchers.route

import android.app.Application

import routing.AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

import vouchers.VouchersRoute

/**
 * Registers VouchersRoute with AddressRouting at app startup, with the lowest initializer
 * priority.
 */
internal class VouchersInitializer : BaseAppInitializer() {

    override fun initialize(app: Application) {
        AddressRouting.registerRoute(VouchersRoute)
    }

    override fun getPriority(): AppInitializer.Priority = AppInitializer.Priority.Lowest
}
