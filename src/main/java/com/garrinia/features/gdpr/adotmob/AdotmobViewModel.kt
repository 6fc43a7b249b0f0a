/*
 * Holds the Adot consent pop-in's outcome for the UI. Accept and refuse post the user's choice to
 * the GDPR service on the io scheduler. On success they publish Accepted or Refused on the main
 * thread; accept first initialises the partners. Failures are only logged, so state stays
 * unchanged and the UI gets no error value.
 */
package com.garrinia.features.gdpr.adotmob

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.dornero.features.user.engagement.gdpr.adotmob.data.remote.AcceptanceRequest as AdotConsent
import com.dornero.features.user.engagement.gdpr.adotmob.data.remote.GdprAdotPopinService
import com.garrinia.tracking.AdotInitializer
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AdotmobViewModel(
    private val gdprAdotPopinService: GdprAdotPopinService,
    private val adotmobInitializer: AdotInitializer,
    private val errorTracking: ExceptionTracker
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableState: MutableLiveData<PopinState> = MutableLiveData()
    val state: LiveData<PopinState> = mutableState

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any pending requests, so no callback posts state after the ViewModel
        // is gone.
        disposables.clear()
    }

    fun acceptAdotmob() {
        gdprAdotPopinService
            .acceptGeoBlockagePopin(AdotConsent(true))
            .andThen(Completable.defer {
                adotmobInitializer.initializePartners(true)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // setValue requires the main thread, which the observeOn above provides.
                    mutableState.setValue(PopinState.Accepted)
                },
                {
                    // The error is only logged. No state is emitted, so the pop-in stays in its
                    // current state.
                    errorTracking.logException(it)
                }
            ).addToComposite(disposables)
    }

    fun refuseAdotmob() {
        gdprAdotPopinService
            .acceptGeoBlockagePopin(AdotConsent(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableState.setValue(PopinState.Refused)
                },
                {
                    errorTracking.logException(it)
                }
            ).addToComposite(disposables)
    }

    fun requestCustomize() {
        // This is purely local: no network call and no consent is sent.
        mutableState.setValue(PopinState.CustomizeRequested)
    }
}
