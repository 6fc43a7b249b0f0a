package com.dornero.features.member.profile.route

import android.app.Application
import bo.AddressRouting
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.initialization.app.AppInitializer.InitializationPriority
import xb.MemberProfileRoute

class MemberProfileInitializer : BaseAppInitializer() {

    /**
     * ExtraLow priority, since the only work is a route registration that nothing else at startup
     * depends on here.
     */
    override fun priority(): InitializationPriority = InitializationPriority.ExtraLow

    override fun create(app: Application) {
        // Makes MemberProfileRoute resolvable through the shared AddressRouting instance for the
        // rest of the process.
        AddressRouting.instance.registerRoute(route = MemberProfileRoute)
    }
}
