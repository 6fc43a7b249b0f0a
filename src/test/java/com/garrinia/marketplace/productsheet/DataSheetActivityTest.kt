/*
 * Opens the product datasheet screen through its createIntent with a product name and a page URL,
 * then checks that the action bar shows the name as its title and that the web view loaded the
 * URL. No backend is started, since the screen only hands the URL to its web view.
 */
package com.garrinia.marketplace.productsheet

import android.app.Application
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.garrinia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataSheetActivityTest {

    @Test
    fun `a product's datasheet shows its page under the product's name`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val url = "https://cdn.example.com/datasheets/MV-1001.html"
        val intent = DataSheetActivity.createIntent(app, "Linen tablecloth", url)
        val sheet = Robolectric.buildActivity(DataSheetActivity::class.java, intent).setup().get()
        assertEquals("Linen tablecloth", sheet.supportActionBar!!.title)
        // Exact equality here: the datasheet URL is expected to be loaded unchanged, unlike the
        // contact page, whose check only needs the prefix.
        assertEquals(url, shadowOf(sheet.requireViewById<WebView>(R.id.datasheet_content_webview)).lastLoadedUrl)
    }
}
