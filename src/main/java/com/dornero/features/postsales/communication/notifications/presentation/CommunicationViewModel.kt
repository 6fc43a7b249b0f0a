package com.dornero.features.postsales.communication.notifications.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.postsales.communication.data.remote.EmailMobileNotificationsService
import com.garrinia.core.base.scheduler.SchedulersProvider
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Loads the member's e-mail and mobile communication settings.
 */
class CommunicationUseCase(private val service: EmailMobileNotificationsService) {
    fun execute(): Single<EmailMobileCommunicationModel> = service.getCommunication()
}

/**
 * The e-mail and mobile page's state: the loaded selection (frequency id, channel id), then each saved
 * change (the frequency and channel as saved), and the notification an error shows.
 */
class CommunicationViewModel(
    val useCase: CommunicationUseCase,
    private val service: EmailMobileNotificationsService,
    schedulers: SchedulersProvider
) : ViewModel() {

    val ioScheduler: Scheduler = schedulers.schedulers().io()
    val mainScheduler: Scheduler = schedulers.schedulers().mainThread()

    val mutableSelectionState = MutableLiveData<Pair<Int, Int>>()
    val selectionState: LiveData<Pair<Int, Int>> = mutableSelectionState

    val mutableFrequencyState = MutableLiveData<Int>()
    val frequencyState: LiveData<Int> = mutableFrequencyState

    val mutableChannelState = MutableLiveData<Int>()
    val channelState: LiveData<Int> = mutableChannelState

    /** True while the app's error notification is to be shown. */
    val mutableNotificationState = MutableLiveData<Boolean>()
    val notificationState: LiveData<Boolean> = mutableNotificationState

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Sends the frequency and channel; once saved they are the page's selected values. An id of
     * neither list, or a refused request, shows the error notification.
     */
    fun updateSettings(frequencyId: Int, channelId: Int) {
        val frequency = CommunicationFrequency.entries.firstOrNull { it.id == frequencyId }
        val channel = CommunicationChannel.entries.firstOrNull { it.id == channelId }
        if (frequency == null || channel == null) {
            mutableNotificationState.value = true
            return
        }
        addDisposable(
            service.updateCommunication(EmailMobileCommunicationModel(frequency.apiName, channel.apiName))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    mutableNotificationState.value = false
                    mutableFrequencyState.value = frequencyId
                    mutableChannelState.value = channelId
                }, {
                    Timber.e(it, "communication settings not saved")
                    mutableNotificationState.value = true
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
