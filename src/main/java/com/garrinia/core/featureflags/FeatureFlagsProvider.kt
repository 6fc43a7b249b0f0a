package com.garrinia.core.featureflags

/**
 * Where screens that are not injected get the app's feature flags from: the remote-config backed
 * [FeatureFlagger].
 */
object FeatureFlagsProvider {
    @JvmStatic
    fun get(): FeatureFlagger = FeatureFlagger
}
