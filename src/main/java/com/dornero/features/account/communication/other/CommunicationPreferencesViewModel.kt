/*
 * Loads and edits three communication consents: the privacy and personalize subscriptions from the
 * communications service, and the Adot partner from the partners repository. loadCommunications
 * fetches both sources in parallel and zips them into a list of CommunicationItem for the screen.
 * It also caches the matched entries in fields that later setters read. Each setter sends one
 * change and moves saveState through Loading to Success or Error. The Adot setter also forwards
 * the new consent to the tracking initializer once the save succeeds, and setPrivacy works only
 * after a successful load.
 */
package com.dornero.features.account.communication.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.postsales.communication.data.model.CommunicationType
import com.dornero.features.postsales.communication.data.model.PersonalizeRequest
import com.dornero.features.postsales.communication.data.model.Subscription
import com.dornero.features.postsales.communication.data.model.SubscriptionRequest
import com.dornero.features.postsales.communication.data.model.SubscriptionResponse
import com.dornero.features.postsales.communication.data.model.SubscriptionResult
import com.dornero.features.postsales.communication.data.remote.CommunicationService as CommunicationsRetrofitService
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.partners.PartnerItem
import com.garrinia.features.partners.PartnerSettings
import com.garrinia.features.partners.PartnersSettingsRequest
import com.garrinia.features.partners.PartnersRepository as PartnersLocalDataSource
import com.garrinia.tracking.AdotInitializer
import com.garrinia.tracking.SimplePartnerData
import io.reactivex.Single
import timber.log.Timber

class CommunicationPreferencesViewModel(
    private val communicationsRetrofitService: CommunicationsRetrofitService,
    private val partnersDataSource: PartnersLocalDataSource,
    private val adotmobInitializer: AdotInitializer,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    sealed class CommunicationsState {
        data class Success(val communicationItemList: List<CommunicationItem>) : CommunicationsState()
        object Error : CommunicationsState()
        object Loading : CommunicationsState()
    }

    sealed class SaveState {
        object Loading : SaveState()
        object Error : SaveState()
        object Success : SaveState()
    }

    /**
     * Set by buildCommunicationItems; each is null until a load succeeds, or when its entry is
     * absent from the response. privacySubscription supplies the id that setPrivacy sends, and
     * adotPartner supplies the title used for consent tracking.
     */
    private var privacySubscription : Subscription? = null
    private var personalizeSubscription: Subscription? = null
    private var adotPartner: PartnerItem? = null

    private val communicationStateData = MutableLiveData<CommunicationsState>()
    private val communicationState: LiveData<CommunicationsState> = communicationStateData

    private val saveStateData = MutableLiveData<SaveState>()
    private val saveState: LiveData<SaveState> = saveStateData

    fun getCommunicationState(): LiveData<CommunicationsState> {
        return communicationState
    }

    fun getSaveState(): LiveData<SaveState> {
        return saveState
    }

    /**
     * Builds the items in a fixed order (privacy, personalize, then Adot) and adds each only if
     * present, so the list holds zero to three items. Because let runs even when the find result
     * is null, each cached field is reset to null when its entry is missing, so stale data from an
     * earlier load does not survive.
     */
    private fun buildCommunicationItems(
        subscriptions: SubscriptionResult,
        partners: List<PartnerItem>
    ): List<CommunicationItem> {
        val items = mutableListOf<CommunicationItem>()

        subscriptions.datas.find { it.subscriptionId == CommunicationType.PRIVACY.id }
            ?.also { items.add(CommunicationItem(it.subscriptionId, it.isEnabled)) }
            .let { privacySubscription = it }

        subscriptions.datas.find { it.subscriptionId == CommunicationType.PERSONALIZE.id }
            ?.also { items.add(CommunicationItem(it.subscriptionId, it.isEnabled)) }
            .let { personalizeSubscription = it }

        // The Adot item uses the partner's id and status, while the two subscription items use
        // subscriptionId and isEnabled.
        partners.find { it.id == CommunicationType.ADOT.id }
            ?.also { items.add(CommunicationItem(it.id, it.status)) }
            .let { adotPartner = it }

        return items.toList()
    }

    /**
     * Loading is set synchronously before the request is built, whereas the subscription setters
     * set it in doOnSubscribe.
     */
    fun loadCommunications() {
        communicationStateData.value = CommunicationsState.Loading

        // zipWith emits only when both calls succeed; if either one fails, the other's result is
        // discarded and the state becomes Error.
        communicationsRetrofitService.getSubscriptions()
            .subscribeOn(ioThread)
            .zipWith(
                partnersDataSource.getPartners().subscribeOn(ioThread),
               ::buildCommunicationItems
            )
            .observeOn(mainThread)
            .subscribe(
                { communicationStateData.value = CommunicationsState.Success(it) },
                {
                    Timber.e(it)
                    communicationStateData.value = CommunicationsState.Error
                }
            ).addToDisposables()
    }

    private fun handleSaveError(e: Throwable? = null) {
        Timber.e(e)
        saveStateData.value = SaveState.Error
    }

    /**
     * Only a result of exactly 1 counts as success; any other value becomes Error, logged with a
     * null throwable.
     */
    private fun handleSaveResponse(response: SubscriptionResponse) {
        if (response.result == 1) {
            saveStateData.value = SaveState.Success
        } else {
            handleSaveError()
        }
    }

    /**
     * Does nothing if no Adot partner was loaded or it has no title. Otherwise it sends the title
     * and the new state as a single-entry consent list.
     */
    private fun trackAdotChange(enabled: Boolean) {
        adotPartner?.title?.let {
            adotmobInitializer.applyPartnerConsent(listOf(
                SimplePartnerData(it, enabled)
            ))
        }
    }

    /**
     * Saves through the partners repository rather than the communications service. The consent is
     * applied through trackAdotChange only after the save succeeds, so a failed save leaves the
     * tracking consent unchanged.
     */
    fun setAdotEnabled(enabled: Boolean) {
        saveStateData.value = SaveState.Loading

        partnersDataSource.updatePartnersSettings(
            PartnersSettingsRequest(listOf(
                PartnerSettings(
                    partnerId = CommunicationType.ADOT.id,
                    enabled = enabled
                )
            ))
        )
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(
                {
                    saveStateData.value = SaveState.Success
                    trackAdotChange(enabled)
                },
                { handleSaveError(it) }
            ).addToDisposables()
    }

    /**
     * Shared pipeline for the two subscription setters. A completed call still goes through
     * handleSaveResponse, so a reply with a non-success result code also ends in Error.
     */
    private fun handleSubscriptionRequest(request: Single<SubscriptionResponse>) {
        request
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe { saveStateData.value = SaveState.Loading }
            .subscribe(
                { handleSaveResponse(it) },
                { handleSaveError(it) }
            ).addToDisposables()
    }

    /**
     * Needs no prior load; the checked state is sent directly as the status.
     */
    fun setPersonalize(checked: Boolean) {
        handleSubscriptionRequest(communicationsRetrofitService.acceptPersonalizePopin(
            PersonalizeRequest(status = checked)
        ))
    }

    /**
     * Does nothing, not even Loading, when privacySubscription is null, that is, before a
     * successful load or when the server returned no privacy entry. The change is sent as a
     * one-entry map keyed by typologySubDetailId as a string; for example, id 12 checked gives
     * "12" to 1, and unchecked gives 0.
     */
    fun setPrivacy(checked: Boolean) {
        privacySubscription?.let {
            handleSubscriptionRequest(communicationsRetrofitService.setSubscriptions(
                SubscriptionRequest(
                    paramsMap = mapOf(it.typologySubDetailId.toString() to if (checked) 1 else 0))
            ))
        }
    }
}
