package com.dornero.router.features.postsales.wallet

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The wallet's screens: the member's saved payment methods.
 */
enum class WalletActivityName : ActivityName {
    PaymentMethods,
}
