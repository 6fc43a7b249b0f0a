/*
 * Registers two activity name mappers on the router at app initialization, with extra-low
 * priority: first the member profile route, then the premium mapper.
 */
package com.dornero.features.member.profile.route

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.initialization.app.AppInitializer.Priority
import com.dornero.features.member.profile.route.MemberProfileRoute
import com.dornero.premium.route.PremiumActivityNameMapper

class MemberProfileInitializer : BaseAppInitializer() {

    override fun priority(): Priority = Priority.ExtraLow

    override fun initialize(app: Application) {
        // Each registration fetches the router again through AddressRouting.getRouter() before
        // adding its mapper.
        AddressRouting.getRouter().addActivityNameMapper(MemberProfileRoute)
        // The profile's premium entry (PremiumSubscriptionPage) opens the premium landing page.
        AddressRouting.getRouter().addActivityNameMapper(PremiumActivityNameMapper)
    }
}
