/*
 * A Throwable whose optional details LaunchErrorHandler turns into server dialog texts.
 */
package com.garrinia.features.launcher.error

class LaunchError(message: String? = null, val details: String? = null) : Throwable(message)
