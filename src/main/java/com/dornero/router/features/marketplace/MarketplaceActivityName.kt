package com.dornero.router.features.marketplace

import com.dornero.vpcore.route.link.activity.ActivityName

/** The marketplace screens that links open, as the marketplace's mapper maps them. */
enum class MarketplaceActivityName : ActivityName {
    MktOrderDetails,
}
