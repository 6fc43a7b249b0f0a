package com.garrinia.app

/**
 * Marks the activities that start the app (launcher icon, deep links).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LauncherScreen
