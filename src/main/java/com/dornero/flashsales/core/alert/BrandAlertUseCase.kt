package com.dornero.flashsales.core.alert

import com.garrinia.features.alerts.OperationAlertService
import io.reactivex.Completable

/** Sets an alert on the sale's brand, through the member's sale alerts. */
class BrandAlertUseCase(private val alertService: OperationAlertService) {
    fun subscribeAlert(saleId: String): Completable = alertService.addOperationAlert(saleId.toInt())
}
