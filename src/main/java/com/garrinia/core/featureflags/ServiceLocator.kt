package com.garrinia.core.featureflags

/**
 * Hands out the feature-flag services by their interface (see [FeatureFlagger.createProxy]).
 */
object ServiceLocator {
    @JvmStatic
    fun <T> get(clazz: Class<T>): T = FeatureFlagger.createProxy(clazz)
}
