package com.dornero.router.features.premium

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The premium programme's screens.
 */
enum class PremiumActivityName : ActivityName {
    Subscription,
}
