package com.garrinia.app

/**
 * Marks the activities that neither stamp nor check the session timer of [ActivityLifecycleTracker].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludeFromSessionTimeout
