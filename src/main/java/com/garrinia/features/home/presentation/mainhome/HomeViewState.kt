package com.garrinia.features.home.presentation.mainhome

import com.garrinia.analytics.base.eventbus.events.AnalyticsEvent
import com.garrinia.core.base.Resource
import com.garrinia.features.home.presentation.mixpanel.MixpanelHomeTracking
import com.garrinia.features.home.presentation.model.HomeItem

/**
 * What the main home shows. One-off parts ([Loaded.action], [Loaded.mixpanelEvent]) come as
 * [Resource]s so they are handled once.
 */
sealed class HomeViewState {

    object Loading : HomeViewState()

    /**
     * [homes] are the tabs and [homeId] the selected one. [scrolled] asks the pager to refresh its
     * pages when the list of homes is unchanged.
     */
    data class Loaded(
        val homes: List<HomeItem>,
        val homeId: Long,
        val categoryId: Int,
        val scrolled: Resource<Boolean>? = null,
        val action: Resource<out MainHomeAction>? = null,
        val mixpanelEvent: Resource<out MixpanelHomeTracking>? = null,
        val mixpanelTracking: MixpanelHomeTracking? = null,
        val analyticsEvent: AnalyticsEvent? = null
    ) : HomeViewState()

    data class Error(val message: String?, val action: Resource<out MainHomeAction>? = null) : HomeViewState()
}
