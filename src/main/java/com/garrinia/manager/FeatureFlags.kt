package com.garrinia.manager

import com.garrinia.core.featureflags.FeatureFlagger
import com.garrinia.core.featureflags.RemoteFeatureFlag

/**
 * Whether the A/B-test variations are registered with Mixpanel (remote config, off until fetched).
 */
object FeatureFlags {

    private interface AbTestTrackingFlag {
        @RemoteFeatureFlag(flagName = "ab_test_tracking_enabled", defaultValue = "false")
        fun isEnabled(): Boolean
    }

    fun isEnabled(): Boolean = FeatureFlagger.createProxy(AbTestTrackingFlag::class.java).isEnabled()
}
