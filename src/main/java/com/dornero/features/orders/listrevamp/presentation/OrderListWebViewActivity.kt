/*
 * Supplies this web view activity's WebViewParameters from the launching intent's PARAMETER_KEY
 * extra. The !! throws if the intent does not carry that extra.
 */
package com.dornero.features.orders.listrevamp.presentation

import androidx.core.content.IntentCompat
import com.garrinia.features.shared.webview.AbstractWebViewActivity
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.router.features.shared.webview.WebViewConfig as WebViewParameters

class OrderListWebViewActivity : AbstractWebViewActivity() {
    override fun getWebViewSource(): WebViewParameters {
        return IntentCompat.getParcelableExtra(
            intent, AddressResultHelper.PARAMETER_KEY,
            WebViewParameters::class.java
        )!!
    }
}
