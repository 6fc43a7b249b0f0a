/*
 * Lets ViewModelProvider build AdotmobViewModel with its three injected dependencies.
 */
package com.garrinia.features.gdpr.adotmob

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.user.engagement.gdpr.adotmob.data.remote.GdprAdotPopinService
import com.garrinia.tracking.AdotInitializer
import com.garrinia.vpcore.tracking.ExceptionTracker

class AdotmobViewModelFactory(
    private val gdprAdotPopinService: GdprAdotPopinService,
    private val adotmobInitializer: AdotInitializer,
    private val errorTracking: ExceptionTracker
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and an AdotmobViewModel is always returned. If another class is
        // requested, the failure surfaces as a ClassCastException where the caller uses the
        // result.
        @Suppress("UNCHECKED_CAST")
        return AdotmobViewModel(gdprAdotPopinService, adotmobInitializer, errorTracking) as T
    }
}
