package com.garrinia.features.home.presentation.mixpanel

import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/**
 * The Mixpanel events of a sale's banner.
 */
class OperationMixpanel(private val banner: OneDayBanner) {

    /** The sale opened from its banner's info screen. */
    fun saleOpenedEvent(): MixpanelTracker.MixpanelEvent2 =
        MixpanelTracker.actionEvent(SALE_OPENED_EVENT)
            .setOperationCode(banner.bannerInfo.operationCode)
            .withProperty(BRAND_NAME, banner.bannerInfo.brand)
            .setPreopening(banner.isPresale)

    private companion object {
        const val SALE_OPENED_EVENT = "Open Sale"
        const val BRAND_NAME = "Brand Name"
    }
}
