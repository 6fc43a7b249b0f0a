package com.garrinia.core.featureflags

/**
 * Tags a flag method for tooling; it changes nothing in how the value is read.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureFlagMarker
