/*
 * Opens the marketplace contact web view with a URL web view source set as the intent's route
 * parameter, then checks that the web view loaded that URL and that the action bar is showing.
 */
package com.garrinia.marketplace.order.details

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MktContactWebViewActivityTest {

    @Test
    fun `the contact page of its route's web view parameter opens under a toolbar`() {
        TestBackend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val url = "https://help.example.com/marketplace/contact"
        val intent = RouteBundles.putParameter(Intent(app, MktContactWebViewActivity::class.java), WebViewConfig.UrlWebViewSource(url))
        val page = Robolectric.buildActivity(MktContactWebViewActivity::class.java, intent).setup().get()
        // startsWith rather than equality: the loaded URL may carry more after the given one.
        assertTrue(shadowOf(page.webView).lastLoadedUrl.startsWith(url))
        // supportActionBar is nullable; comparing with true fails both when there is no action bar
        // and when it is hidden.
        assertEquals(true, page.supportActionBar?.isShowing)
    }
}
