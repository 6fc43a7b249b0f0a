package com.garrinia.injection.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Bindings with this scope share one instance per activity component.
 */
@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ActivityScope
