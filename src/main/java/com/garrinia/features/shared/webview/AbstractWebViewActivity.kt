package com.garrinia.features.shared.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.R
import com.garrinia.features.base.BaseActivity

/**
 * Shows one web page in a [WebView] under an optional toolbar. Back goes back in the page history
 * first, then leaves the screen.
 */
abstract class AbstractWebViewActivity : BaseActivity() {

    lateinit var webView: WebView
        private set

    /**
     * What to load; by default the [WebViewConfig] the route carries.
     */
    open fun getWebViewSource(): WebViewConfig =
        RouteBundles.getParameter<ParcelableParameter?>(intent) as WebViewConfig

    open fun isToolbarVisible(): Boolean = true

    open fun isDomStorageEnabled(): Boolean = false

    open fun isZoomEnabled(): Boolean = false

    open fun isJavaScriptEnabled(): Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar)
        if (isToolbarVisible()) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            toolbar.visibility = View.GONE
        }
        webView = ActivityCompat.requireViewById(this, R.id.web_view)
        webView.webViewClient = WebViewClient()
        webView.settings.apply {
            javaScriptEnabled = isJavaScriptEnabled()
            domStorageEnabled = isDomStorageEnabled()
            setSupportZoom(isZoomEnabled())
            builtInZoomControls = isZoomEnabled()
            displayZoomControls = false
        }
        onBackPressedDispatcher.addCallback(this, WebViewBackCallback(this))
        if (savedInstanceState == null) {
            load(getWebViewSource())
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.destroy()
        }
        super.onDestroy()
    }

    private fun load(source: WebViewConfig) {
        if (source is WebViewConfig.UrlWebViewSource) {
            webView.loadUrl(source.url)
        }
    }

    private class WebViewBackCallback(private val activity: AbstractWebViewActivity) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack()
            } else {
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
