package com.garrinia.ws.callbacks

import android.content.Context
import timber.log.Timber

/**
 * Receives one web-service answer on the main thread: [onRequestSuccess] with the parsed result, or
 * [onRequestError]. Callbacks that run behind the screen say that no wait dialog is dismissed and no error
 * dialog shown for them.
 */
abstract class ServiceCallback<T>(val context: Context) {

    abstract fun onRequestSuccess(response: T)

    open fun onRequestError() {
        Timber.w("Request failed for %s", javaClass.name)
    }

    open fun dismissWaitDialog(): Boolean = true

    open fun showErrorDialog(): Boolean = true
}
