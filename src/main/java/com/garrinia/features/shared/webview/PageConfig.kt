package com.garrinia.features.shared.webview

/**
 * What a web view screen loads, and the title it shows over it (none keeps the screen's own).
 */
sealed class PageConfig {
    data class UrlPageConfig(val url: String, val title: String?) : PageConfig()
}
