/*
 * Sends one Mixpanel event that describes how the Adot SDK was set up: whether fine location is
 * granted, each partner with its opt label, the enabled status and the app version name.
 * initialize first reads the member on the computation scheduler and only builds the event after
 * that read succeeds. Errors are logged to the exception tracker. The subscription is not kept, so
 * a call cannot be cancelled once it has started.
 */
package com.garrinia.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.garrinia.datasource.MemberDataSource
import com.garrinia.vpcore.tracking.ExceptionTracker
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

class AdotInitializationTracker(
    private val context: Context,
    private val errorTracking: ExceptionTracker
) {

    /**
     * Tracking runs only after the member source emits successfully (a visitor has no member, so
     * nothing is tracked), and the emitted member itself is not used. Failures go to the exception
     * tracker and nothing is tracked.
     */
    @SuppressLint("CheckResult", "RxLeakedSubscription")
    fun initialize(isEnabled: Boolean, partners: List<SimplePartnerData>) {
        // fromCallable turns a null member into an empty Maybe, which completes without calling
        // either the success or the error handler.
        Maybe.fromCallable { MemberDataSource.getMember() }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { trackInitialization(isEnabled, partners) },
                { throwable ->
                    errorTracking.logException(throwable)
                }
            )
    }

    private fun trackInitialization(isEnabled: Boolean, partners: List<SimplePartnerData>) {
        // No observeOn is applied, so this runs on the computation scheduler thread that read the
        // member.
        MixpanelTracker.event("Adot Initialization")
            .addProperty("Has location permission", context.hasLocationPermission())
            .addPropertyList("Adot partners", partners.formatPartners())
            .addProperty("Initialization status", isEnabled.statusLabel())
            .addProperty("App version name", context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty())
            .track(context)
    }

    private fun Boolean.optLabel(): String = if (this) "Opt In" else "Opt Out"

    private fun Boolean.statusLabel(): String = if (this) "enabled" else "disabled"

    private fun Context.hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Example: SimplePartnerData("Alpha", true) becomes "Alpha Opt In", and a false status gives
     * "Alpha Opt Out".
     */
    private fun List<SimplePartnerData>.formatPartners(): List<String> = this.map { "${it.partnerName} ${it.status.optLabel()}" }
}
