/*
 * Names the page a tracked event comes from, and each case carries the label string to send. Fixed
 * pages are objects with constant labels. Home-based pages are classes whose label includes the
 * home display name; for example, HiddenHome("Sport") gives "Hidden home Sport".
 */
package com.garrinia.tracking.mixpanel

sealed class MixpanelPageType(val label: String) {

    object Homepage : MixpanelPageType("Homepage")

    class BusinessPage(homeDisplayName: String) : MixpanelPageType(BusinessNameMapper.getBusinessPageName(homeDisplayName))

    class HiddenHome(homeDisplayName: String) : MixpanelPageType("Hidden home $homeDisplayName")

    class SpecialEvent(homeDisplayName: String) : MixpanelPageType("Special Event $homeDisplayName")

    class SpecialEventCarousel(homeDisplayName: String) : MixpanelPageType("Special Event Carousel $homeDisplayName")

    object DirectAccess : MixpanelPageType("Direct Access")

    object SearchEngine : MixpanelPageType("Search engine")

    object SalesHighlightModule : MixpanelPageType("Sales Highlight Module")

    object ProductModule : MixpanelPageType("Product Module")
}
