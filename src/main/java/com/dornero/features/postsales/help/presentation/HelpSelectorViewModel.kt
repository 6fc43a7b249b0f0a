package com.dornero.features.postsales.help.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.postsales.help.contactform.data.ChatFeatureConfigurationRepository
import com.dornero.features.postsales.help.contactform.data.ContactFormRepositoryImpl
import com.garrinia.core.base.scheduler.SchedulersProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The help selector's state: loading, then the entries the two configurations open, or an error.
 * The screen runs the loads (HelpSelectorActivity.onCreate) and hands their subscription here.
 */
internal class HelpSelectorViewModel(
    val contactFormRepository: ContactFormRepositoryImpl,
    val savingTextLoader: ChatFeatureConfigurationRepository,
    schedulers: SchedulersProvider
) : ViewModel() {

    val ioScheduler: Scheduler = schedulers.schedulers().io()
    val mainScheduler: Scheduler = schedulers.schedulers().mainThread()

    val mutableState = MutableLiveData<HelpSelectorState>()
    val state: LiveData<HelpSelectorState> = mutableState

    private val disposables = CompositeDisposable()

    /**
     * Disposed when the view model is cleared.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
