package com.dornero.router.features.postsales.vouchers

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The vouchers feature's screens, as VouchersRoute maps them.
 */
enum class VouchersActivityName : ActivityName {
    Vouchers,
}
