/*
 * Sends each reported throwable to Timber at error level, nothing else.
 */
package com.garrinia.vpcore.tracking

import timber.log.Timber

class ExceptionTracker {

    fun logException(exception: Throwable) {
        Timber.e(exception)
    }
}
