/*
 * Screen that shows a data sheet. createIntent puts a title and a URL into intent extras, and
 * onCreate reads them back to set the toolbar title and load the URL into a WebView.
 */
package com.garrinia.marketplace.productsheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.marketplace.R

class DataSheetActivity : ToolbarBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_datasheet)
        setupToolbar()

        val datasheetTitle = intent.getStringExtra(DataSheetExtras.ARG_DATA_SHEET_TITLE)
        // The !! throws if the activity was started without the content extra, for example through
        // an intent not built by createIntent.
        val datasheetUrl = intent.getStringExtra(DataSheetExtras.ARG_DATA_SHEET_CONTENT)!!

        setToolbarTitle(datasheetTitle)

        findViewById<WebView>(R.id.datasheet_content_webview).loadUrl(datasheetUrl)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, title: String, content: String): Intent {
            return Intent(context, DataSheetActivity::class.java)
                .putExtra(DataSheetExtras.ARG_DATA_SHEET_TITLE, title)
                .putExtra(DataSheetExtras.ARG_DATA_SHEET_CONTENT, content)
        }
    }
}
