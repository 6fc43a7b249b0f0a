package com.garrinia.features.home.ui.singlehome.advertising

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The advertising mention [text] (HTML, as the home's module sends it) drawn in a web view.
 */
@Composable
internal fun WebviewContent(text: String) {
    AndroidView(
        factory = { WebView(it) },
        update = { it.loadDataWithBaseURL(null, text, "text/html", "utf-8", null) },
        modifier = Modifier.fillMaxWidth()
    )
}
