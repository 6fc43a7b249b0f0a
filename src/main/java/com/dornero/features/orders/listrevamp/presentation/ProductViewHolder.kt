/*
 * Turns a Navigation value from the order list into a screen launch from the hosting
 * OrderListFragment. Web pages and revamped order details start their activity with the route
 * parameter packed into the intent. Marketplace orders go through the fragment's link router, and
 * help is handed back to the fragment. Any other Navigation value does nothing.
 */
package com.dornero.features.orders.listrevamp.presentation

import android.content.Intent
import com.dornero.features.orders.detailrevamp.presentation.OrderDetailsActivity
import com.dornero.router.features.marketplace.MktOrderDetailsLink
import com.dornero.router.features.marketplace.MktOrderDetailsParameter
import com.dornero.router.features.postsales.orders.OrderDetailsArgs
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.RouteBundles

/**
 * Takes the order list's screen where a click on it leads ([Navigation]).
 */
class ProductViewHolder(private val fragment: OrderListFragment) {

    fun navigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.WebView -> {
                val intent = Intent(fragment.requireContext(), OrderListWebViewActivity::class.java)
                // The URL travels inside the intent as a UrlWebViewSource packed by RouteBundles.
                fragment.startActivity(RouteBundles.putParameter(intent, WebViewConfig.UrlWebViewSource(navigation.url)))
            }

            is Navigation.RevampNavigation -> {
                val intent = Intent(fragment.requireContext(), OrderDetailsActivity::class.java)
                // The order id and type travel together in one OrderDetailsArgs parameter.
                fragment.startActivity(RouteBundles.putParameter(intent, OrderDetailsArgs(navigation.orderId, navigation.orderType)))
            }

            is Navigation.HelpSelector -> fragment.openHelp(navigation.orderId)

            is Navigation.MarketPlaceNavigation -> fragment.startActivity(
                fragment.linkRouter.createIntent(fragment.requireContext(), MktOrderDetailsLink(MktOrderDetailsParameter(navigation.orderId.toLong(), navigation.soldBy)))
            )

            else -> Unit
        }
    }
}
