package com.garrinia.core.featureflags

/**
 * Marks a method of a flag interface (see [FeatureFlagger.createProxy]) as read from remote config
 * under [flagName], with [defaultValue] (as text) until a value is fetched. A [workInProgress] flag
 * always gives its default.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RemoteFeatureFlag(
    val flagName: String,
    val defaultValue: String,
    val workInProgress: Boolean = false
)
