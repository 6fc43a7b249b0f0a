/*
 * Callback interface with a single, no-argument onRedirect notification.
 */
package com.garrinia.ui.widget

interface InternalDeepLinkRedirectionListener {
    fun onRedirect()
}
