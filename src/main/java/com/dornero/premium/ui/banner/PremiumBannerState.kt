/*
 * Lists the three states a premium banner can be in.
 */
package com.dornero.premium.ui.banner

sealed class PremiumBannerState {
    object Idle : PremiumBannerState()
    object Loaded : PremiumBannerState()
    object Failed : PremiumBannerState()
}
