package com.garrinia.features.shared.webview

/**
 * Whether the page shown holds a cart: set from the page's cart calls, cleared when it empties it.
 */
class WebViewCartState {
    @JvmField
    var active: Boolean = false
}
