/*
 * Registers, at app start, a mapper that resolves every WalletActivityName to WalletActivity, so
 * router links to any wallet name open that screen.
 */
package com.dornero.features.postsales.wallet.route

import android.app.Activity
import android.app.Application
import com.dornero.features.postsales.wallet.presentation.WalletActivity
import com.dornero.router.features.postsales.wallet.WalletActivityName
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * The wallet's screens: PaymentMethodsPage (the member profile's wallet entry) opens WalletActivity.
 */
object WalletActivityNameMapper : ActivityNameMapper<WalletActivityName> {
    /**
     * The link is not inspected; each name maps to the same activity.
     */
    override fun getActivityClass(activityLink: ActivityLink<out WalletActivityName>): Class<out Activity> =
        WalletActivity::class.java

    /**
     * All entries, so a name added to the enum is routed here with no change to this file.
     */
    override fun getActivityNames() = WalletActivityName.entries.toTypedArray()
}

class WalletInitializer : BaseAppInitializer() {
    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(WalletActivityNameMapper)
    }

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.Lowest
}
