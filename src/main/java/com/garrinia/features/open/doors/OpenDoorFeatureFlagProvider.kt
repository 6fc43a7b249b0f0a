package com.garrinia.features.open.doors

import com.garrinia.core.featureflags.RemoteFeatureFlag

/**
 * The open-door journey: when on, visitors who are not logged in go to the home instead of the welcome screen,
 * and only the screens that need a member ask them to log in. Read through [com.garrinia.core.featureflags.FeatureFlagger.createProxy].
 */
interface OpenDoorFeatureFlagProvider {
    @RemoteFeatureFlag(flagName = "open_door_enabled", defaultValue = "false")
    fun isEnabled(): Boolean
}
