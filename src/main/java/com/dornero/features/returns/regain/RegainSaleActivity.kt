/*
 * Shows the regain sale web page from its configured URL, with JavaScript and DOM storage on and
 * toolbar and zoom off; RegainReturnActivity opens it through createIntent.
 */
package com.dornero.features.returns.regain

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.garrinia.datasource.config.ApiConfig
import com.garrinia.features.shared.webview.AbstractWebViewActivity
import com.dornero.router.features.shared.webview.WebViewConfig

class RegainSaleActivity : AbstractWebViewActivity() {

    override fun getWebViewSource(): WebViewConfig {
        val webServiceUrl = ApiConfig.getRegainSaleUrl()
        // A null configured URL is passed on as an empty string instead of null.
        return WebViewConfig.UrlWebViewSource(webServiceUrl.orEmpty())
    }

    override fun isToolbarVisible(): Boolean = false

    override fun isDomStorageEnabled(): Boolean = true

    override fun isZoomEnabled(): Boolean = false

    override fun isJavaScriptEnabled(): Boolean = true

    companion object {
        fun createIntent(activity: AppCompatActivity): Intent {
            return Intent(activity, RegainSaleActivity::class.java)
        }
    }
}
