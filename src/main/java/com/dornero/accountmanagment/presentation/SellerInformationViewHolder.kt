package com.dornero.accountmanagment.presentation

import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.RouterProvider

/**
 * The deactivated-account screen's way out: the home page, the finished flow cleared below it.
 */
class SellerInformationViewHolder(private val activity: ProcessCompletedActivity) {
    fun onHomeClick() {
        activity.startActivity(RouterProvider.getRouter().createIntent(activity, HomesActivityLink()))
        activity.finishAffinity()
    }
}
