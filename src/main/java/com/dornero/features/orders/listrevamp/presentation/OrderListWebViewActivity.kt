package com.dornero.features.orders.listrevamp.presentation

import androidx.core.content.IntentCompat
import com.garrinia.features.shared.webview.AbstractWebViewActivity
import navigation.AddressResultHelper
import webviewroute.WebViewParameters

class OrderListWebViewActivity : AbstractWebViewActivity() {
    override fun getWebViewParameters(): WebViewParameters {
        // Throws if the intent carries no WebViewParameters under PARAMETER_KEY.
        return IntentCompat.getParcelableExtra(
            intent, AddressResultHelper.PARAMETER_KEY,
            WebViewParameters::class.java
        )!!
    }
}
