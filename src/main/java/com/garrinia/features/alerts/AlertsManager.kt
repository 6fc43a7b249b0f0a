package com.garrinia.features.alerts

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The logged-in member's sale alerts: an alert set here is kept by the backend, which tells the
 * member when the sale opens. Answers arrive on the main thread.
 */
class AlertsManager(private val service: OperationAlertService) {

    fun addOperationAlert(operationId: Int): Completable =
        service.addOperationAlert(operationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
