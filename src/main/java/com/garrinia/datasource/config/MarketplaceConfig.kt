package com.garrinia.datasource.config

/** The marketplace's settings: whether its events go to Mixpanel. */
class MarketplaceConfig(private val mixpanelEnabled: Boolean = true) {
    fun isMixpanelEnabled(): Boolean = mixpanelEnabled
}
