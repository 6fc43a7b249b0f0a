package com.dornero.router.features.postsales.brands

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The brand alerts feature's screens, as BrandsRouteProvider maps them.
 */
enum class BrandsActivityName : ActivityName {
    BrandsAlert,
}
