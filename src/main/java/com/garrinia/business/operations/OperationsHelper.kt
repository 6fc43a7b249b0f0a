package com.garrinia.business.operations

import android.app.Activity
import android.net.Uri
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.flashsales.FlashSalesOrigin
import com.dornero.router.features.flashsales.FlashSalesRoute
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.garrinia.ws.model.Operation
import timber.log.Timber

/**
 * Enters sales: a sale opens through its operation deep link, so the screen the router maps that
 * link to shows it.
 */
class OperationsHelper(private val router: Router) {

    /**
     * Opens [operation] from [activity]; [pageName] goes with the link as the access source. The
     * [origin] names the screen the sale was entered from; no screen reads it yet. Without a mapper
     * for the link the tap is only logged.
     */
    @Suppress("UNUSED_PARAMETER")
    fun enterOperation(activity: Activity, operation: Operation, origin: FlashSalesOrigin, pageName: String) {
        navigateToOperation(activity, operation, pageName)
    }

    /**
     * Opens [operation] from [activity] as [enterOperation] does; the [type] of banner it was opened
     * from goes with nothing yet.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openOperation(activity: Activity, operation: Operation, type: FlashSalesRoute.DynamicOperationType, pageName: String) {
        navigateToOperation(activity, operation, pageName)
    }

    private fun navigateToOperation(activity: Activity, operation: Operation, pageName: String) {
        val uri = Uri.Builder()
            .scheme(DeepLinkScheme.Dornero.value)
            .authority(OPERATION_PATH)
            .appendPath(operation.id.toString())
            .appendQueryParameter(ACCESS_SOURCE, pageName)
            .build()
        try {
            router.navigate(activity, DeepLinkFactory.fromUri(uri))
        } catch (e: NoDeepLinkMapperException) {
            Timber.e(e)
        }
    }

    private companion object {
        const val OPERATION_PATH = "operation"
        const val ACCESS_SOURCE = "enter_operation_access_source"
    }
}
