package com.dornero.premium.ui.banner

import androidx.lifecycle.LiveData

/** A premium banner (or its view model): the state of its subscription. */
interface PremiumBanner {
    val pageState: LiveData<PremiumBannerState>
}
