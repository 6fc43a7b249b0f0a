package com.dornero.features.orders.detailrevamp.presentation

import Oc.CancelOrderData
import Oc.HelpType
import com.dornero.features.orders.detailrevamp.domain.dto.ReturnedItems
import com.dornero.features.orders.detailrevamp.domain.dto.UndeliveredItems

/**
 * Defines various navigation targets the user can be directed to from the Order Details screen.
 * This sealed interface models all possible destinations, such as deep links, web pages, or other app screens.
 */
sealed interface NavigationTarget {

    data class DeepLink(val deepLinkUrl: String) : NavigationTarget
    data class WebPage(val linkUrl: String) : NavigationTarget
    /**
     * Singleton target for cases where no navigation should happen.
     */
    data object NoneNavigation: NavigationTarget
    /**
     * The link is nullable, so a help screen can be requested without any URL.
     */
    data class HelpScreen(val helpType: HelpType, val linkUrl: String?): NavigationTarget
    data class CancelOrderFlowScreen(val cancelOrderData: CancelOrderData): NavigationTarget
    data class ReturnProductFlowScreen(val orderId: String): NavigationTarget
    data class ReturnItemsScreen(val items: ReturnedItems) : NavigationTarget
    data class UndeliveredItemsScreen(val items: UndeliveredItems) : NavigationTarget
}
