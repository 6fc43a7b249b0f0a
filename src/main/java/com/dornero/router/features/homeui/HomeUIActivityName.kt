/*
 * The home UI's screen names, targeted by HomesActivityLink and OperationInfoRoute.
 */
package com.dornero.router.features.homeui

import com.dornero.vpcore.route.link.activity.ActivityName

enum class HomeUIActivityName : ActivityName {
    HomesActivity,
    OperationInfoActivity
}
