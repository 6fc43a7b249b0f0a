/*
 * Fetches the partner list, turns it into consent entries, then starts or stops the Adot SDK from
 * them and reports each decision through AdotInitializationTracker. Partners are read on the io
 * scheduler and consent is applied on the main thread. Only the first emitted list is used.
 * Callers can also call applyPartnerConsent directly with a list they built themselves.
 */
package com.garrinia.tracking

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.garrinia.analytics.adotmob.AdotMobSdk
import com.garrinia.features.partners.PartnersRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AdotInitializer(
    private val context: Context,
    private val partnersDataSource: PartnersRepository,
    private val adotInitializationTracker: AdotInitializationTracker,
) {

    /**
     * Every downloaded name is wrapped as opted in (status true), including names kept only
     * because addAllPartners is set. If an error reaches doOnError, the SDK is stopped.
     */
    fun initializePartners(addAllPartners: Boolean): Completable =
        downloadPartners(addAllPartners)
            .firstOrError()
            .doOnSuccess { partners -> applyPartnerConsent(partners.map { name -> SimplePartnerData(name, true) }) }
            .doOnError { AdotMobSdk.stop() }
            .ignoreElement()

    fun applyPartnerConsent(partners: List<SimplePartnerData>) {
        // The SDK starts only when at least one partner is opted in and fine location is granted.
        // An empty list, all opt-outs or a missing permission stop the SDK and track the status as
        // disabled.
        if (partners.any { it.status } && context.hasLocationPermission()) {
            adotInitializationTracker.initialize(true, partners)
            AdotMobSdk.initialize(context.applicationContext as Application)
            // Example: [(A, true), (B, false)] gives opt-in [A] here and opt-out [B] on the next
            // line.
            AdotMobSdk.setOptInPartners(partners.mapNotNull { partner -> partner.partnerName.takeIf { partner.status } })
            AdotMobSdk.setOptOutPartners(partners.mapNotNull { partner -> partner.partnerName.takeUnless { partner.status } })
            AdotMobSdk.start()
        } else {
            adotInitializationTracker.initialize(false, partners)
            AdotMobSdk.stop()
        }
    }

    /**
     * The result is turned into an Observable so that initializePartners can take firstOrError. If
     * nothing is emitted, firstOrError fails, and that error stops the SDK.
     */
    private fun downloadPartners(addAllPartners: Boolean): Observable<List<String>> =
        partnersDataSource
            .getPartners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Keeps opted-in partners, or every partner when addAllPartners is set
            .map { partners ->
                partners.filter { it.status || addAllPartners }.map { it.title }
            }
            .toObservable()

    private fun Context.hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
}
