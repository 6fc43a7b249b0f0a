package com.garrinia.features.shared.webview

import com.garrinia.app.ApplicationComponentHolder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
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

    /**
     * Whether the page holds a cart, and what to do when the page empties it.
     */
    @JvmField
    val cartState = WebViewCartState()

    @JvmField
    val cartListener = CartListener { invalidateOptionsMenu() }

    @JvmField
    val hashing = WebViewUrlSigner(ApplicationComponentHolder.component.memberValidationStore())

    /**
     * What the page offers to share (subject and text), as it last told.
     */
    var shareSubject: String? = null
        private set
    var shareText: String? = null
        private set

    fun interface CartListener {
        fun onCartCleared()
    }

    /**
     * What to load; by default the [WebViewConfig] the route carries.
     */
    open fun getWebViewSource(): WebViewConfig =
        RouteBundles.getParameter<ParcelableParameter?>(intent) as WebViewConfig

    /**
     * What to load and the title to show; by default the route's [WebViewConfig], untitled.
     */
    open fun getPageConfig(): PageConfig = when (val source = getWebViewSource()) {
        is WebViewConfig.UrlWebViewSource -> PageConfig.UrlPageConfig(source.url, null)
    }

    open fun loadPage(url: String) {
        webView.loadUrl(url)
    }

    /**
     * Opens [url] in this screen's web view.
     */
    fun openUrl(url: String) {
        loadPage(url)
    }

    open fun updateShare(shareSubject: String?, shareText: String?) {
        this.shareSubject = shareSubject
        this.shareText = shareText
    }

    /**
     * Shows [logoResId] in the toolbar, with [title] beside it when there is one.
     */
    fun setupToolbar(@DrawableRes logoResId: Int, title: String?) {
        supportActionBar?.apply {
            setDisplayUseLogoEnabled(true)
            setLogo(logoResId)
            setDisplayShowTitleEnabled(title != null)
            this.title = title
        }
    }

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
        initWebView()
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        }
    }

    /**
     * Sets the web view up and loads the page; done once, in onCreate (later calls do nothing).
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        if (::webView.isInitialized) return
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
        load(getPageConfig())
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

    private fun load(source: PageConfig) {
        if (source is PageConfig.UrlPageConfig) {
            loadPage(source.url)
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
