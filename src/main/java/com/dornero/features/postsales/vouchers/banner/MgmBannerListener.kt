package com.dornero.features.postsales.vouchers.banner

/**
 * Told when the member taps the MGM (member-get-member) banner's button.
 */
interface MgmBannerListener {
    fun onMgmBannerClick()
}
