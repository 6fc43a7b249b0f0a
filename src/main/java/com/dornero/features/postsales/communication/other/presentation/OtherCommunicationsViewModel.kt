/*
 * Holds the other-communications screen's state in two LiveData streams and sends each change to
 * the backend with RxJava. combine picks the privacy and personalize subscriptions and the Adot
 * partner out of fetched lists, and show publishes them. setPrivacy then reads the privacy
 * subscription back from that published Loaded state, so it can only send after show has run.
 * Every request subscribes on the io scheduler and delivers on the main thread. Its Disposable
 * joins one CompositeDisposable, which onCleared disposes.
 */
package com.dornero.features.postsales.communication.other.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.postsales.communication.data.SubscriptionCoordinator
import com.dornero.features.postsales.communication.data.SubscriptionRepository
import com.dornero.features.postsales.communication.data.model.CommunicationType
import com.dornero.features.postsales.communication.data.model.Subscription
import com.dornero.features.postsales.communication.data.model.SubscriptionResponse
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.features.partners.PartnerItem
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * The member's other communications: the privacy and personalize subscriptions and the Adot partner,
 * as loaded (the screen runs the load, OtherCommunicationsFragment.onViewCreated), and their changes,
 * each sent to the backend. A change that fails shows the error state.
 */
class OtherCommunicationsViewModel(
    val subscriptionSource: SubscriptionRepository,
    val otherSubscriptionSource: SubscriptionCoordinator,
    schedulers: SchedulersProvider
) : ViewModel() {

    /**
     * This class never sets Loading. Loaded carries only the two subscriptions because the Adot
     * partner travels through its own adotState stream.
     */
    sealed class State {
        data object Loading : State()

        data class Loaded(val privacy: Subscription?, val personalize: Subscription?) : State()

        data object Error : State()
    }

    /**
     * What the load gave: the two subscriptions and the Adot partner, each null when absent.
     */
    data class OtherCommunications(val privacy: Subscription?, val personalize: Subscription?, val adot: PartnerItem?)

    /**
     * Read once at construction, so every request built later in this class uses these same two
     * schedulers.
     */
    val subscribeScheduler: Scheduler = schedulers.schedulers().io()
    val observeScheduler: Scheduler = schedulers.schedulers().mainThread()

    /**
     * Starts with no value. Once showError sets Error, setPrivacy stops sending until a new Loaded
     * state is published.
     */
    val loadingEvent = MutableLiveData<State>()
    val currentState: LiveData<State> = loadingEvent

    val mutableAdotState = MutableLiveData<PartnerItem?>()
    val adotState: LiveData<PartnerItem?> = mutableAdotState

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Each find returns the first match or null. For example, a subscription list holding only the
     * privacy id gives personalize = null, and partners without the Adot id give adot = null.
     */
    fun combine(subscriptions: List<Subscription>, partners: List<PartnerItem>) = OtherCommunications(
        subscriptions.find { it.subscriptionId == CommunicationType.PRIVACY.id },
        subscriptions.find { it.subscriptionId == CommunicationType.PERSONALIZE.id },
        partners.find { it.id == CommunicationType.ADOT.id }
    )

    /**
     * Assigns LiveData.value directly, so this must be called on the main thread.
     */
    fun show(communications: OtherCommunications) {
        loadingEvent.value = State.Loaded(communications.privacy, communications.personalize)
        mutableAdotState.value = communications.adot
    }

    /**
     * The same Error state covers a failed load and a failed change, and it replaces any Loaded
     * state shown before.
     */
    fun showError(error: Throwable) {
        Timber.e(error, "communications not loaded or not saved")
        loadingEvent.value = State.Error
    }

    /**
     * Sends the privacy subscription's new value (1 on, 0 off); nothing before it is loaded.
     */
    fun setPrivacy(value: Int) {
        // The safe cast gives null for no value, Loading or Error. A Loaded state whose privacy is
        // null returns here too.
        val privacy = (loadingEvent.value as? State.Loaded)?.privacy ?: return
        save(subscriptionSource.setSubscription(privacy.typologySubDetailId, value))
    }

    /**
     * Unlike setPrivacy, this needs no loaded subscription, because the repository call takes only
     * the flag.
     */
    fun setPersonalize(enabled: Boolean) {
        save(subscriptionSource.setPersonalize(enabled))
    }

    /**
     * Only a failure is reported. A success changes neither state stream, so adotState keeps the
     * partner from the last show.
     */
    fun setAdot(enabled: Boolean) {
        addDisposable(
            otherSubscriptionSource.setPartner(CommunicationType.ADOT.id, enabled)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({}, ::showError)
        )
    }

    /**
     * Only a result of 1 counts as saved.
     */
    private fun save(request: Single<SubscriptionResponse>) {
        // For example, a response with result 0 becomes an IllegalStateException passed to
        // showError. A transport error reaches showError directly.
        addDisposable(
            request.subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ if (it.result != 1) showError(IllegalStateException("subscription not saved: ${it.result}")) }, ::showError)
        )
    }

    /**
     * Disposing cancels any request still running, so no callback writes LiveData after the view
     * model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
