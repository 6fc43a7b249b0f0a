/*
 * App initializer at ExtraHigh priority that starts the Remote Config fetch and activation when
 * the app starts.
 */
package com.garrinia.core.featureflags

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseInitializer

class FeatureFlaggerInitProvider : BaseInitializer() {
    override fun priority() = AppInitializer.Priority.ExtraHigh

    override fun initialize(app: Application) {
        FeatureFlagger.fetchRemoteConfig()
    }
}
