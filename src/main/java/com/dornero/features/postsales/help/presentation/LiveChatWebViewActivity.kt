/*
 * Live chat screen that reuses the permission-enabled web view activity unchanged.
 */
package com.dornero.features.postsales.help.presentation

import com.garrinia.features.shared.webview.PermissionsEnabledWebViewActivity

internal class LiveChatWebViewActivity : PermissionsEnabledWebViewActivity()
