package com.dornero.flashsales.core.ui

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import java.util.function.Consumer

/** Closes the flash-sales sheet or dialog whose toolbar navigation was tapped. */
class DismissClickListener(private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** Sets the translated title on the toolbar. */
class ToolbarTitleConsumer(private val toolbar: Toolbar) : Consumer<String> {
    override fun accept(title: String) {
        toolbar.title = title
    }
}

/** Keeps the pages a sheet's web content links to inside that web view. */
class EnvironmentWebViewClient(
    private val binding: ViewBinding,
    private val webView: WebView,
    private val dialog: DialogFragment
) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}
