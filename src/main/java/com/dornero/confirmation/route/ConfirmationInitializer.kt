/*
 * Registers ConfirmationActivityNameMapper with the router when the app initializes, so every
 * ConfirmationActivityName link opens ConfirmationActivity.
 */
package com.dornero.confirmation.route

import android.app.Application
import com.dornero.confirmation.ui.ConfirmationActivity
import com.dornero.router.features.orderpipe.confirmationview.ConfirmationActivityName
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/** Opens the confirmation link (ConfirmationPage, which the payment page opens once paid) on ConfirmationActivity. */
object ConfirmationActivityNameMapper : ActivityNameMapper<ConfirmationActivityName> {
    /**
     * The link itself is never inspected, so any link of this name family maps to
     * ConfirmationActivity.
     */
    override fun getActivityClass(activityLink: ActivityLink<out ConfirmationActivityName>) = ConfirmationActivity::class.java

    /**
     * Returns every entry of ConfirmationActivityName, so this mapper claims all of them.
     */
    override fun getActivityNames() = ConfirmationActivityName.entries.toTypedArray()
}

/** Registers the confirmation's route. */
class ConfirmationInitializer : BaseAppInitializer() {

    /**
     * Runs at the Lowest priority. Its place among other initializers follows AppInitializer's
     * ordering.
     */
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.Lowest

    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(ConfirmationActivityNameMapper)
    }
}
