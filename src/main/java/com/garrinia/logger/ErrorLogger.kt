package com.garrinia.logger

import timber.log.Timber

/**
 * Reports the app's handled errors to the planted Timber trees (where a crash-report tree
 * records them as non-fatal). Reached as an object (`ErrorLogger.logError(e)`, Java
 * `ErrorLogger.INSTANCE`) or through [instance] / [logger].
 */
object ErrorLogger {

    @JvmStatic
    val instance: ErrorLogger
        get() = this

    @JvmStatic
    val logger: ErrorLogger
        get() = this

    @JvmStatic
    fun report(throwable: Throwable) {
        Timber.e(throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }

    @JvmStatic
    fun log(message: String) {
        Timber.e(message)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    @JvmStatic
    fun error(message: String) {
        Timber.e(message)
    }

    @JvmStatic
    fun d(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun d(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.d(throwable, message, *args)
    }
}
