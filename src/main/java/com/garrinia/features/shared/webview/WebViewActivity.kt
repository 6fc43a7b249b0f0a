package com.garrinia.features.shared.webview

/**
 * A web page opened by its URL (WebviewRoute, TravelRoute): the [AbstractWebViewActivity] screen as it is.
 */
class WebViewActivity : AbstractWebViewActivity()
