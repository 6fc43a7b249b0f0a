/*
 * Web view screen that reads its WebViewConfig from the route parameter of the launching intent.
 * It always shows the toolbar and picks a status bar colour after the base setup has run.
 */
package com.garrinia.marketplace.order.details

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.garrinia.R
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.features.shared.webview.AbstractWebViewActivity
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.RouteBundles

class MktContactWebViewActivity : AbstractWebViewActivity() {

    override fun getWebViewSource(): WebViewConfig {
        // The cast throws if the route parameter is missing or is not a WebViewConfig.
        return RouteBundles.getParameter(intent) as WebViewConfig
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    fun isBackEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate so the base setup happens first. The colour is the dark
        // primary one when the device check asks for a dark status bar, and white otherwise.
        window.statusBarColor = if (DeviceUtils.shouldUseDarkStatusBar(this)) {
            ContextCompat.getColor(this, R.color.color_primary_dark)
        } else {
            ContextCompat.getColor(this, R.color.white)
        }
    }

    fun isStatusBarTinted(): Boolean {
        return true
    }
}
