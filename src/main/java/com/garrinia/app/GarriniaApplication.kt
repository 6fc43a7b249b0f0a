package com.garrinia.app

import com.garrinia.R
import com.garrinia.app.autologin.AutoLoginCallback
import com.garrinia.app.config.AppConfig

/**
 * The app's Application, named in the manifest: [VPApplication] with this build's configuration, the saved
 * login for the auto-login and the Mixpanel project token.
 */
class GarriniaApplication : VPApplication() {

    override fun coreConfig(): AppConfig =
        AppConfig(
            loginCallback = AutoLoginCallback(this),
            mixpanelTokens = emptyMap(),
            defaultMixpanelToken = getString(R.string.mixpanel_token)
        )
}
