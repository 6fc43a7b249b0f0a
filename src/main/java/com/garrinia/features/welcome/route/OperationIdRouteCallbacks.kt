/*
 * Resolves a requested operation id against the fetched operations list and decides where routing
 * goes. An unknown id opens home. An operation that is not current opens home and sets an alert
 * for it, unless one is already recorded. A current operation is entered through CatalogService,
 * and OperationRouteCallbacks handles the result. The alert outcome handlers live in the
 * companion, take the instance explicitly, and each of them finishes the routing activity.
 */
package com.garrinia.features.welcome.route

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.garrinia.business.operations.OperationManager
import com.garrinia.core.utils.kotlinx.rx.bindToLifecycle
import com.garrinia.datasource.OperationAlertDataSource
import com.garrinia.features.alerts.AlertsManager
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.manager.AlertNavigator
import com.garrinia.router.intentbuilder.HomeIntentBuilder
import com.garrinia.utils.SessionIdProvider
import com.garrinia.ws.callbacks.operation.GetOperationsCallbacks
import com.garrinia.ws.model.Operation
import com.garrinia.ws.service.CatalogService

import timber.log.Timber

class OperationIdRouteCallbacks(
    val activity: AppCompatActivity,
    private val operationPreferences: OperationManager,
    val operationId: Int,
    private val isViewAll: Boolean,
    private val saleAccessSource: String,
    private val universeId: Int,
    private val productId: Int,
    private val homeIntentBuilderFactory: HomeIntentBuilder
) : GetOperationsCallbacks(activity) {

    private val alertsManager: AlertsManager = com.garrinia.app.initializers.member.MemberInitializer
        .memberComponent()
        .alertsManager()

    init {
        Timber.a(
            """
        |idOperation=$operationId,
        |isViewAll=$isViewAll,
        |saleAccessSource=$saleAccessSource,
        |universeId=$universeId,
        |productId=$productId
    """.trimMargin()
        )
    }

    override fun onOperationsRetrieved(operations: MutableList<Operation>) {
        // If the list holds the id more than once, the first match wins.
        val optionalOperation: Operation? =
            operations.firstOrNull { it.id == operationId }

        if (optionalOperation == null) {
            activity.startActivity(createHomeIntent())
            activity.finish()
        } else {
            if (!optionalOperation.isCurrent) {
                // opération non ouverte
                activity.startActivity(createHomeIntent())
                // The activity stays open here because every branch of setAlertForOperation
                // finishes it.
                setAlertForOperation(optionalOperation.id)
            } else {
                LoadingIndicator.show(activity)
                // isViewAll is passed as the remaining flag, which OperationRouteCallbacks uses to
                // choose the remaining-products fetch when it opens a universe.
                CatalogService.enterOperation(operationId, SessionIdProvider[activity], OperationRouteCallbacks(activity, optionalOperation, operationPreferences, isViewAll, universeId, productId, saleAccessSource))
            }
        }
    }

    private fun createHomeIntent(): Intent {
        return homeIntentBuilderFactory.build(activity)
    }

    private fun setAlertForOperation(idOperation: Int) {
        // A recorded flag skips the alerts manager call and shows the already-set message instead.
        if (!OperationAlertDataSource.isOperationAlertSet(idOperation)) {
            alertsManager.setAlertForOperation(idOperation)
                .y()
                .z(
                    { onAlertSetSuccess(this@OperationIdRouteCallbacks, idOperation) },
                    { t -> onAlertSetError(this@OperationIdRouteCallbacks, t) })
                .bindToLifecycle(activity.lifecycle)
        } else {
            AlertNavigator.showAlertAlreadySet(activity)
            activity.finish()
        }
    }

    companion object {
        private fun onAlertSetSuccess(operationIdRouteCallbacks: OperationIdRouteCallbacks, idOperation: Int) {
            AlertNavigator.showAlertSet(operationIdRouteCallbacks.activity, null)
            // Recording the flag sends any later route for this operation to the already-set
            // branch.
            OperationAlertDataSource.saveOperationAlert(idOperation, true)
            operationIdRouteCallbacks.activity.finish()
        }

        private fun onAlertSetError(operationIdRouteCallbacks: OperationIdRouteCallbacks, t: Throwable) {
            // Nothing is saved on failure, so a later route for the same operation tries to set
            // the alert again.
            Timber.e(t)
            operationIdRouteCallbacks.activity.finish()
        }
    }
}
