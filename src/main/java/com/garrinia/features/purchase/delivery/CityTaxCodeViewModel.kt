/*
 * Loads city names for a zip code into LiveData and exposes reading and saving the tax code as Rx
 * streams. For cities, the lookup runs on the io scheduler and its result is delivered on the main
 * thread, where it is written to LiveData. Invalid zip codes are ignored, and failures are logged
 * and turned into an empty list. The tax code streams are returned unsubscribed, so the caller
 * owns the subscription.
 */
package com.garrinia.features.purchase.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrinia.business.cart.validators.ZipCodeValidator
import com.garrinia.business.cart.CartIdMapper
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.features.purchase.network.service.CitiesService
import com.garrinia.features.purchase.network.service.TaxCodeService
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class CityTaxCodeViewModel(
        private val citiesService: CitiesService,
        private val taxCodeService: TaxCodeService,
        private val cartId: Int,
        private val errorTracking: ExceptionTracker
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val citiesData = MutableLiveData<List<String>>()

    val cities: LiveData<List<String>> = citiesData

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, leaves the composite disposed, so any subscription added
        // afterwards is disposed at once.
        disposables.dispose()
    }

    fun searchCities(zipCode: String) {
        // An invalid zip code returns without emitting, so observers keep the previous list.
        if (!ZipCodeValidator.isValid(zipCode)) {
            return
        }

        val serviceCartId = CartIdMapper.map(cartId)
        citiesService.getCitiesByZipCode(serviceCartId, zipCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.cities?.toList().orEmpty() }
            .doOnError(errorTracking::logException)
            .onErrorReturn { emptyList() }
            .subscribe({ citiesData.value = it }, errorTracking::logException)
            .addToComposite(disposables)
    }

    fun fetchTaxCode(): Single<String> = taxCodeService.getTaxCode()
        .map { it.taxCode.orEmpty() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun saveTaxCode(taxCode: String): Completable =
        taxCodeService.setTaxCode(taxCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
