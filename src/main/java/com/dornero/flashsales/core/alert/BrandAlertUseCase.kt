package com.dornero.flashsales.core.alert

import com.dornero.features.postsales.brands.ui.data.remote.BrandSubscriptionRequest
import com.dornero.features.postsales.brands.ui.data.remote.BrandsService
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Follows the brand [subscribeAlert] is given, so the member hears of its next sales.
 */
class BrandAlertUseCase(private val service: BrandsService) {
    fun subscribeAlert(brandId: String): Completable =
        rxCompletable { service.subscribeBrands(BrandSubscriptionRequest(listOf(brandId))) }
import com.garrinia.features.alerts.OperationAlertService
import io.reactivex.Completable

/** Sets an alert on the sale's brand, through the member's sale alerts. */
class BrandAlertUseCase(private val alertService: OperationAlertService) {
    fun subscribeAlert(saleId: String): Completable = alertService.addOperationAlert(saleId.toInt())
}
