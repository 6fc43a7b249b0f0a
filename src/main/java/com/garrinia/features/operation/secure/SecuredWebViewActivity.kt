package com.garrinia.features.operation.secure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.garrinia.core.utils.kotlinx.android.app.setUpActivity
import com.garrinia.features.base.BaseActivity
import com.garrinia.ui.widget.VPWebView

/**
 * Shows a secured (signed) URL in the app's web view: the one PreSecuredWebViewActivity fetched,
 * or one the checkout hands over. Back goes back in the page's history first.
 */
class SecuredWebViewActivity : BaseActivity() {

    private lateinit var webView: VPWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpActivity(this)
        val url = intent.getStringExtra(EXTRA_URL)
        // Nothing to show without a URL (a response without securedExternalUrl).
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        webView = VPWebView(this)
        setContentView(webView)
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(url)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::webView.isInitialized) {
            webView.saveState(outState)
        }
    }

    companion object {
        private const val EXTRA_URL = "com.garrinia.features.operation.secure.URL"

        @JvmStatic
        fun createIntent(context: Context, url: String?): Intent =
            Intent(context, SecuredWebViewActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
