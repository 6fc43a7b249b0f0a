package com.dornero.flashsales.core.alert

import com.garrinia.features.alerts.AlertsManager
import io.reactivex.Completable

/** Sets an alert on the sale's brand, through the member's sale alerts. */
class BrandAlertUseCase(private val alertsManager: AlertsManager) {
    fun subscribeAlert(saleId: String): Completable = alertsManager.addOperationAlert(saleId.toInt())
}
