/*
 * Turns launch-time failures into dialogs. Timeouts and unknown hosts get a timeout dialog, other
 * IO and HTTP failures get a network dialog, and LaunchErrors get a server dialog whose texts are
 * looked up from their details. Any other error goes to the onUnknownError callback, and so do
 * LaunchErrors when server errors are switched off. Callers configure behaviour through the
 * chained setters before handleError runs, and every dialog shares one cancel listener.
 */
package com.garrinia.features.launcher

import android.content.Context
import android.content.DialogInterface
import com.garrinia.R
import com.garrinia.dialogs.AlertDialogHelper
import com.garrinia.features.launcher.error.LaunchError
import com.garrinia.utils.ResourceProvider
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class LaunchErrorHandler {

    private var showServerErrors: Boolean = true
    private var onCancel: () -> Unit = {}
    private var onUnknownError: (Throwable) -> Unit = {}
    /**
     * The listener reads onCancel only when a dialog is cancelled, so a setOnCancel call made
     * after this field is built still takes effect.
     */
    private val cancelListener = DialogInterface.OnCancelListener { onCancel() }

    fun handleError(context: Context, error: Throwable) {
        when (error) {
            is SocketTimeoutException,
            is UnknownHostException -> showTimeoutErrorDialog(context)
            is LaunchError -> {
                if (showServerErrors) {
                    showServerError(context, error.details)
                } else {
                    onUnknownError(error)
                }
            }
            is HttpException,
            is IOException -> showNetworkErrorDialog(context)
            else -> {
                onUnknownError(error)
            }
        }
    }

    fun showNetworkErrorDialog(context: Context) {
        AlertDialogHelper.showNetworkErrorDialog(context, cancelListener)
    }

    fun showTimeoutErrorDialog(context: Context) {
        AlertDialogHelper.showTimeoutErrorDialog(context, cancelListener)
    }

    fun showServerError(context: Context, details: String?) {
        // Null or blank details show no dialog and call no callback.
        if (!details.isNullOrBlank()) {
            val (title, message) = details.let {
                val serverTitlePath = ResourceProvider.getTitlePath(it)
                val serverTitleKey = ResourceProvider.getText(context, serverTitlePath)
                // No translation found for the title: use the generic title and default message
                if (serverTitleKey == serverTitlePath) {
                    val severMessagePath = ResourceProvider.getDefaultMessagePath(it)
                    val serverMessageKey = ResourceProvider.getText(context, severMessagePath)
                    val defaultTitle = ResourceProvider.getString(R.string.mobile_global_errors_alert_unknown_error_title, context)
                    Pair(defaultTitle, serverMessageKey)
                } else {
                    // When the title is translated, both title and message come from paths derived
                    // from the details.
                    val serverMessagePath = ResourceProvider.getMessagePath(it)
                    val serverMessageKey = ResourceProvider.getText(context, serverMessagePath)
                    Pair(serverTitleKey, serverMessageKey)
                }
            }
            AlertDialogHelper.showErrorDialog(context, title, message, cancelListener)
        }
    }

    /**
     * Each setter returns this so calls chain, for example setOnCancel { } followed by
     * setShowServerErrors(false).
     */
    fun setOnCancel(listener: () -> Unit): LaunchErrorHandler {
        this.onCancel = listener

        return this
    }

    fun setOnUnknownError(listener: (Throwable) -> Unit): LaunchErrorHandler {
        this.onUnknownError = listener

        return this
    }

    fun setShowServerErrors(show: Boolean): LaunchErrorHandler {
        this.showServerErrors = show

        return this
    }
}
