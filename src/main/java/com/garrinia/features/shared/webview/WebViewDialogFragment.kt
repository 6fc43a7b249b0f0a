/*
 * Builds the web view in onCreateView from the url argument that newInstance stores, then widens
 * the dialog to full screen once its window exists.
 */
package com.garrinia.features.shared.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A web page ([newInstance]'s url) shown over the screen; its links open inside it, and back or a
 * tap outside closes it.
 */
class WebViewDialogFragment : DialogFragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // JavaScript is always on here. No setting turns it off.
            settings.javaScriptEnabled = true
            // With a plain WebViewClient, links load in this view instead of a browser.
            webViewClient = WebViewClient()
            // Without the url argument, the dialog stays blank.
            requireArguments().getString(ARG_URL)?.let { loadUrl(it) }
        }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so the size is set here and not in
        // onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private const val ARG_URL = "url"

        @JvmStatic
        fun newInstance(url: String) = WebViewDialogFragment().apply {
            // The url lives in the arguments, so it survives the fragment being recreated.
            arguments = bundleOf(ARG_URL to url)
        }
    }
}
