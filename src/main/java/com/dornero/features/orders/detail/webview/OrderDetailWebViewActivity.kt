/*
 * A single intent factory: the page opens in OrderListWebViewActivity, which receives the order's
 * URL wrapped as a web view source in the RouteBundles parameter.
 */
package com.dornero.features.orders.detail.webview

import android.content.Context
import android.content.Intent
import com.dornero.features.orders.detail.OrderDetailParams
import com.dornero.features.orders.listrevamp.presentation.OrderListWebViewActivity
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.RouteBundles

/**
 * The intent of the order's page ([OrderDetailParams.orderUrl]) in the orders' web view.
 */
object OrderDetailWebViewActivity {
    /**
     * Nothing is started here; the caller launches the intent, and the URL is passed unchanged.
     */
    fun createIntent(context: Context, params: OrderDetailParams): Intent =
        RouteBundles.putParameter(Intent(context, OrderListWebViewActivity::class.java), WebViewConfig.UrlWebViewSource(params.orderUrl))
}
