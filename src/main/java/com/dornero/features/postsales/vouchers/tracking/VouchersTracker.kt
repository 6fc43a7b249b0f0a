/*
 * Sends the vouchers page's Mixpanel events. There is one page-view event and one click event, and
 * both carry the page name and the two section flags. Click events also carry a click name.
 */
package com.dornero.features.postsales.vouchers.tracking

import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * The vouchers page's Mixpanel events: each click tells which of the page's sections (vouchers,
 * promotions) the member was shown.
 */
class VouchersTracker(private val mixPanelManager: MixPanelManager) {

    fun trackPageView(isPromosSectionShown: Boolean, isVouchersSectionShown: Boolean) {
        mixPanelManager.event("View Page")
            .pageViewInteractionType()
            .putProperty("Page Name", PAGE_NAME)
            .putProperty(PROMOS_SECTION, isPromosSectionShown)
            .putProperty(VOUCHERS_SECTION, isVouchersSectionShown)
            .track()
    }

    /**
     * The flags default to null for clicks where sections are not relevant, such as the
     * sponsorship click. They are passed to putProperty unchanged.
     */
    fun trackClick(clickName: String, isPromosSectionShown: Boolean? = null, isVouchersSectionShown: Boolean? = null) {
        mixPanelManager.event("Click")
            .clickInteractionType()
            .putProperty("Page Name", PAGE_NAME)
            .putProperty("Click Name", clickName)
            .putProperty(PROMOS_SECTION, isPromosSectionShown)
            .putProperty(VOUCHERS_SECTION, isVouchersSectionShown)
            .track()
    }

    /**
     * These property keys are shared by both events, so the page view and the clicks report the
     * sections under the same names.
     */
    private companion object {
        const val PAGE_NAME = "Vouchers"
        const val PROMOS_SECTION = "Promotions Section Displayed"
        const val VOUCHERS_SECTION = "Vouchers Section Displayed"
    }
}
