/*
 * Fills the layout of an Accengage custom interstitial. It loads the display URL into a WebView,
 * passes overlay taps to the in-app's click handling, and makes the toolbar's navigation button
 * track a Mixpanel close event and dismiss the message. Each view lookup uses requireViewById,
 * which throws if the layout lacks that id.
 */
package com.garrinia.vpcore.tracking.accengage

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.ad4screen.sdk.InApp
import com.garrinia.core.utils.Base64Utils
import com.garrinia.vpcore.tracking.R
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent

class InAppPresenter(private val inApp: InApp) {
    fun show() {
        val url: String? = inApp.customParameters["acc.display.url"] as String?
        val layout = inApp.layout
        if (url != null) {
            val uri = Uri.parse(url)
            // The URL is rebuilt from scheme, authority, path and the id parameter alone. For
            // example, a path /p?id=5&x=1#f loads as /p?id=5, dropping x and the fragment.
            val newUri = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.authority)
                .path(uri.path)
                .apply { uri.getQueryParameter("id")?.let { appendQueryParameter("id", it) } }
                .build()
            layout.requireViewById<WebView>(R.id.webview)
                .loadUrl(newUri.toString())
            layout.requireViewById<View>(R.id.webview_overlay)
                .setOnClickListener { v: View -> onOverlayClick(v) }
        }
        val toolbar = layout.requireViewById<Toolbar>(R.id.toolbar)
        // Status-bar padding is added only when the fullscreen flag is clear. In fullscreen, the
        // toolbar keeps its existing padding.
        if (ViewCompat.getWindowSystemUiVisibility(layout) and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            toolbar.setPadding(0, getStatusBarHeight(toolbar.context), 0, 0)
        }
        toolbar.setNavigationOnClickListener { v: View -> onToolbarNavigationClick(layout, v) }
    }

    private fun onOverlayClick(v: View) {
        inApp.handleClick()
    }

    private fun onToolbarNavigationClick(layout: FrameLayout, v: View) {
        val context = layout.context
        trackClose("", context)
        inApp.dismiss()
    }

    private fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, which gives no padding.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun trackClose(actionLabel: String, context: Context) {
        // The event name comes from this format and an empty label, since onToolbarNavigationClick
        // passes "".
        createClickEvent("Close In-app Notification %s", actionLabel)
            .track(context)
    }

    private fun createClickEvent(eventNameFormat: String, actionLabel: String): MixpanelEvent.Builder {
        return MixpanelEvent.Builder.clickEvent(
            Base64Utils.format(eventNameFormat, actionLabel)
        )
    }
}
