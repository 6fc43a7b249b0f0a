package com.garrinia.features.gdpr.adotmob

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.features.gdpr.adotmob.service.AdotConsent
import com.garrinia.features.gdpr.adotmob.service.GdprAdotPopinService
import com.garrinia.tracking.AdotInitializer
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AdotmobViewModel(
    private val gdprAdotPopinService: GdprAdotPopinService,
    private val adotmobInitializer: AdotInitializer,
    private val errorTracking: ExceptionTracker
) : ViewModel() {

    /**
     * Holds the accept and refuse subscriptions, tied to onCleared.
     */
    private val disposables = CompositeDisposable()

    private val mutableState: MutableLiveData<PopinState> = MutableLiveData()
    val state: LiveData<PopinState> = mutableState

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * On failure the error is only logged and no state is posted, so the popin stays open and the
     * user can try again.
     */
    fun acceptAdotmob() {
        gdprAdotPopinService
            .acceptAdot(AdotConsent(true))
            .k {
                // Partners are initialised only on the accept path; refuseAdotmob never calls the
                // initializer.
                adotmobInitializer.initializePartners(true)
            }
            .B(Schedulers.b())
            .v(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableState.o(PopinState.Accepted)
                },
                {
                    errorTracking.logException(it)
                }
            ).addToComposite(disposables)
    }

    /**
     * Sends the same request as accept, with consent false.
     */
    fun refuseAdotmob() {
        gdprAdotPopinService
            .acceptAdot(AdotConsent(false))
            .B(Schedulers.b())
            .v(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableState.o(PopinState.Refused)
                },
                {
                    errorTracking.logException(it)
                }
            ).addToComposite(disposables)
    }

    /**
     * No service call is made and no consent is stored; this only asks the fragment to open the
     * account page.
     */
    fun requestCustomize() {
        mutableState.o(PopinState.CustomizeRequested)
    }
}
