package com.dornero.router.features.postsales.wallet

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the member's payment methods, the wallet (the member profile's "wallet" entry); the page
 * needs a logged-in member.
 */
@Parcelize
data object PaymentMethodsPage : AuthenticatedActivityLink<WalletActivityName> {

    @IgnoredOnParcel
    override val activityName = WalletActivityName.PaymentMethods

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null
}
