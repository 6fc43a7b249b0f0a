package com.garrinia.features.home.presentation.mixpanel

import android.content.Context
import com.garrinia.features.home.presentation.mainhome.HomeClickSource
import com.garrinia.features.home.presentation.model.HomeItem
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/**
 * A Mixpanel event of the main home. [tracker] sends it; without a context nothing is sent.
 */
sealed class MixpanelHomeTracking {

    protected abstract fun event(): MixpanelTracker.MixpanelEvent2

    val tracker: HomeTracker
        get() = HomeTracker { context -> context?.let { event().track(it) } }
}

fun interface HomeTracker {
    fun track(context: Context?)
}

/**
 * The page view of a home once the homes are loaded.
 */
data class MixpanelHomeEvent(val home: HomeItem) : MixpanelHomeTracking() {
    override fun event(): MixpanelTracker.MixpanelEvent2 =
        MixpanelTracker.MixpanelEvent2.createEvent(HOME_EVENT)
            .page(HOME_PAGE)
            .withProperty(HOME_ID, home.id)
            .withProperty(HOME_NAME, home.name)
            .markAsPageView()
}

/**
 * A home tab reached by a swipe, a tap on its tab or a link ([clickSource]); [clickEventSource]
 * names the link when there is one.
 */
data class MixpanelHomeTabEvent(
    val home: HomeItem,
    val clickSource: HomeClickSource,
    val clickEventSource: String
) : MixpanelHomeTracking() {
    override fun event(): MixpanelTracker.MixpanelEvent2 =
        MixpanelTracker.MixpanelEvent2.createEvent(HOME_EVENT)
            .page(HOME_PAGE)
            .withProperty(HOME_ID, home.id)
            .withProperty(HOME_NAME, home.name)
            .withProperty(CLICK_SOURCE, clickSource.label)
            .setSource(clickEventSource.ifEmpty { null })
            .markAsPageView()
}

private const val HOME_EVENT = "Home"
private const val HOME_PAGE = "Home"
private const val HOME_ID = "Home Id"
private const val HOME_NAME = "Home Name"
private const val CLICK_SOURCE = "Click Source"
