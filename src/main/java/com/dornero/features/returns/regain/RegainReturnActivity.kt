/*
 * Shows the regain return web page for one order and lets that page steer navigation through a
 * JavaScript bridge. The order id from the route parameter is appended to the configured regain
 * return URL. From there the page can hand its JSON response over to the classic return flow, or
 * open the regain sale page stacked above the home screen.
 */
package com.dornero.features.returns.regain

import android.os.Bundle
import android.webkit.JavascriptInterface

import androidx.core.app.TaskStackBuilder

import com.garrinia.core.utils.ActivityNavigator
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.features.shared.webview.AbstractWebViewActivity
import com.dornero.router.features.orders.returns.ClassicReturnLink
import com.dornero.router.features.orders.returns.ClassicReturnRequest
import com.dornero.router.features.orders.returns.regain.RegainReturnParams
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.app.ApplicationComponentHolder

class RegainReturnActivity : AbstractWebViewActivity() {

    /**
     * Read from the launching intent on first access; the cast throws if the route parameter is
     * absent or is not RegainReturnParams.
     */
    val regainParamsLazy = lazy {
        RouteBundles.getParameter<ParcelableParameter?>(intent) as RegainReturnParams
    }
    val regainParams: RegainReturnParams
        get() = regainParamsLazy.value

    override fun getWebViewSource(): WebViewConfig {
        val webServiceUrl = ApiConfig.getRegainReturnUrl()
        val urlParams = regainParams.orderId
        // Joined with no separator, so the configured URL must already end where the id goes; a
        // base ending in a slash and order id 42 loads that base followed directly by 42.
        val formattedUrl = "$webServiceUrl$urlParams"
        return WebViewConfig.UrlWebViewSource(formattedUrl)
    }

    override fun isToolbarVisible(): Boolean = false

    override fun isDomStorageEnabled(): Boolean = true

    override fun isZoomEnabled(): Boolean = false

    override fun isJavaScriptEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exposes the @JavascriptInterface methods below to the page as "Android".
        webView.addJavascriptInterface(this, "Android")
    }

    @JavascriptInterface
    fun redirectToClassicFlow(responseJson: String) {
        val request = ClassicReturnRequest(
            regainParams.orderId,
            regainParams.orderDetailId,
            regainParams.orderRequestId,
            responseJson
        )
        startActivity(ApplicationComponentHolder.component.router.createIntent(this, ClassicReturnLink(request)))
        // Finishing drops this page, so going back from the classic flow does not return to it.
        finish()
    }

    @JavascriptInterface
    fun redirectToRegainSale() {
        val destinationIntent = RegainSaleActivity.createIntent(this)
        val parentIntent = ApplicationComponentHolder.component.homeNavigator().getHomeIntent(this)
        // Home is placed beneath the sale page so back from the sale page lands on home; unlike
        // the classic redirect, this activity is not finished here.
        val intent = TaskStackBuilder.create(this)
            .addNextIntent(parentIntent)
            .addNextIntent(destinationIntent)
        ActivityNavigator.startActivities(this, intent, false)
    }
}
