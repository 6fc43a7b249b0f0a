/*
 * Backs a notification settings screen: it reads the user's current frequency and channel from the
 * email/mobile notifications service, and it writes a new pair back. Depending on the locale, it
 * also fetches either unsubscription reasons or brand alerts. Each flow runs its request on the io
 * scheduler and delivers the result on the main thread. Each flow publishes Loading, then Success
 * or Error, into its own LiveData, so the four flows never overwrite each other's state. Frequency
 * and channel move as integer ids in the UI and as enum names over the wire, and the enums'
 * values() tables translate in both directions.
 */
package com.dornero.features.account.communication.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.postsales.communication.data.remote.CommunicationService as CommunicationsRetrofitService
import com.dornero.features.postsales.communication.data.remote.EmailMobileNotificationsService as EmailMobileNotificationsRetrofitService
import com.dornero.features.postsales.communication.notifications.presentation.CommunicationChannel as NotificationChannel
import com.dornero.features.postsales.communication.notifications.presentation.CommunicationFrequency as NotificationFrequency
import com.dornero.features.postsales.communication.notifications.presentation.EmailMobileCommunicationModel
import com.dornero.features.postsales.communication.data.model.UnsubscriptionReason
import com.dornero.features.postsales.communication.data.model.UnsubscriptionReasonResponse
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.alerts.AlertsService
import com.garrinia.locale.LocaleManager
import com.garrinia.ws.result.alerts.GetBrandsAlertsResult
import timber.log.Timber

internal class NotificationSettingsViewModel(
    private val communicationsRetrofitService: CommunicationsRetrofitService,
    private val emailMobileNotificationsRetrofitService: EmailMobileNotificationsRetrofitService,
    private val alertsService: AlertsService,
    private val localeManager: LocaleManager,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    /**
     * Outcome of loadCurrentSettings; Success holds the pair (frequency id, channel id), in that
     * order, and both ids were matched against the enums.
     */
    sealed class SettingsState {
        class Success(val selectedOptions : Pair<Int, Int>) : SettingsState()
        object Error : SettingsState()
        object Loading : SettingsState()
    }

    sealed class SaveState {
        object Error : SaveState()
        object Loading : SaveState()
        object Success : SaveState()
    }

    /**
     * Success carries no data; it means only that the result listed at least one brand.
     */
    sealed class BrandAlertsState {
        object Error : BrandAlertsState()
        object Loading : BrandAlertsState()
        object Success : BrandAlertsState()
    }

    /**
     * Success echoes back the frequencyId that loadForLocale received, so the observer knows which
     * choice prompted the reasons list.
     */
    sealed class ReasonsState {
        class Success(val reasonList : List<UnsubscriptionReason>, val frequencyId: Int) : ReasonsState()
        object Error : ReasonsState()
        object Loading : ReasonsState()
    }

    private val settingsStateData = MutableLiveData<SettingsState>()
    val settings: LiveData<SettingsState> = settingsStateData

    private val saveStateData = MutableLiveData<SaveState>()
    val saveState: LiveData<SaveState> = saveStateData

    private val brandAlertsStateData = MutableLiveData<BrandAlertsState>()
    val brandAlerts: LiveData<BrandAlertsState> = brandAlertsStateData

    private var reasonsStateData = MutableLiveData<ReasonsState>()
    val reasons: LiveData<ReasonsState> = reasonsStateData

    /**
     * Translates both ids to enum names before sending. An id that matches no enum entry is not
     * rejected here: its field is sent as an empty string, and the outcome then depends on the
     * server's reply.
     */
    fun updateSetting(selectedFrequencyId : Int, selectedChannelId: Int) {
        val frequency = NotificationFrequency.values().find { it.id == selectedFrequencyId }
        val channel = NotificationChannel.values().find { it.id == selectedChannelId }

        // The built model is passed straight to updateCommunication. saveState goes to Loading on
        // subscribe, then to Success on any completed reply, or to Error with the throwable
        // logged.
        EmailMobileCommunicationModel(
            communicationModel =  frequency?.name ?: "",
            communicationChannel = channel?.name ?: ""
        )
            .let(emailMobileNotificationsRetrofitService::updateCommunication)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe { saveStateData.value = SaveState.Loading }
            .subscribe(
                {
                    handleSaveSuccess()
                },
                {
                    handleSaveError(it)
            }).addToDisposables()
    }


    /**
     * Only a result with a non-empty brands list gives Success; an empty list is reported as
     * Error, the same as a failed call.
     */
    fun loadBrandAlerts() {
        alertsService.getBrandAlerts()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe { brandAlertsStateData.value = BrandAlertsState.Loading }
            .subscribe({
                handleBrandAlerts(it)
            }, {
                handleBrandAlertsError(it)
            }).addToDisposables()
    }

    fun loadCurrentSettings() {
        emailMobileNotificationsRetrofitService.getCommunication()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe { settingsStateData.value = SettingsState.Loading }
            .subscribe({
                handleSettings(it)
            }, {
                handleSettingsError(it)
            }).addToDisposables()
    }

    /**
     * frequencyId is not sent to the server; it is only carried through to ReasonsState.Success.
     */
    fun loadUnsubscriptionReasons(frequencyId: Int) {
        communicationsRetrofitService.getUnsubscriptionReasons()
            .subscribeOn(ioThread)
            .doOnSubscribe { reasonsStateData.value = ReasonsState.Loading }
            .observeOn(mainThread)
            .subscribe({ handleReasonsResponse(it, frequencyId) }, { handleReasonsError(it) })
            .addToDisposables()
    }

    /**
     * Looks up the channel by id and returns its trackingName. An unknown id, or an entry whose
     * trackingName is null, is logged at debug level and yields an empty string rather than null.
     */
    fun getChannelName(channelId: Int) : String {
        return NotificationChannel.values()
            .find { it.id == channelId }
            ?.trackingName
            .let {
                if (it == null) {
                    Timber.d("Could not find channel item from id $channelId")
                    return@let ""
                }
                return@let it
            }
    }

    /**
     * Same lookup as getChannelName, applied to the frequency enum.
     */
    fun getFrequencyName(selectedFrequencyId: Int) : String {
        return NotificationFrequency.values()
            .find { it.id == selectedFrequencyId }
            ?.trackingName
            .let {
                if (it == null) {
                    Timber.d("Could not find frequency item from id $selectedFrequencyId")
                    return@let ""
                }
                return@let it
            }
    }

    private fun handleBrandAlertsError(e: Throwable?) {
        Timber.e(e)
        brandAlertsStateData.value = BrandAlertsState.Error
    }

    private fun handleBrandAlerts(result: GetBrandsAlertsResult) {
        if (result.datas.brands.isNotEmpty()) brandAlertsStateData.value = BrandAlertsState.Success
        else handleBrandAlertsError(null)
    }

    private fun handleSettingsError(e: Throwable?) {
        Timber.e(e)
        settingsStateData.value = SettingsState.Error
    }

    /**
     * Reverse of updateSetting: it matches the server's strings exactly against enum names, and
     * falls back to 0 when nothing matches.
     */
    private fun handleSettings(model: EmailMobileCommunicationModel) {
        val selectedFrequencyId = NotificationFrequency.values()
            .find { it.name == model.communicationModel }
            ?.id ?: 0

        val selectedChannelId = NotificationChannel.values()
            .find { it.name == model.communicationChannel }
            ?.id ?: 0

        // If either value failed to match, the whole result is Error rather than a partly filled
        // Success; for example, a known frequency with an unrecognised channel gives Error.
        if (selectedFrequencyId == 0 || selectedChannelId == 0) handleSettingsError(null)
        else settingsStateData.value = SettingsState.Success(Pair(selectedFrequencyId, selectedChannelId))
    }

    /**
     * Decides which follow-up data, if any, the current locale needs once the user has picked
     * frequencyId.
     */
    fun loadForLocale(frequencyId: Int) {
        val localeId = localeManager.getLocaleId()

        // Unsubscription reasons are only asked for these locales when notifications are turned off
        val canLoadReasons = listOf(1, 3, 4, 66, 69)
            .contains(localeId)
                && frequencyId == NotificationFrequency.NEVER.id

        // Brand alerts depend on the locale alone, not on the chosen frequency.
        val canLoadBrandAlerts = listOf(2, 7)
            .contains(localeId)

        // Reasons are checked first, so at most one request starts. A locale in neither list, or a
        // reasons locale with a frequency other than NEVER, starts nothing and leaves both
        // LiveData untouched.
        when {
            canLoadReasons -> loadUnsubscriptionReasons(frequencyId)
            canLoadBrandAlerts -> loadBrandAlerts()
        }
    }

    private fun handleSaveError(e: Throwable?) {
        Timber.e(e)
        saveStateData.value = SaveState.Error
    }

    private fun handleSaveSuccess() {
        saveStateData.value = SaveState.Success
    }

    private fun handleReasonsError(throwable: Throwable?) {
        Timber.e(throwable)
        reasonsStateData.value = ReasonsState.Error
    }

    /**
     * An empty reasons list is treated as a failure, so Success always holds at least one reason.
     */
    private fun handleReasonsResponse(
        response: UnsubscriptionReasonResponse,
        frequencyId: Int
    ) {
        if (response.datas.isEmpty()) {
            reasonsStateData.value = ReasonsState.Error
            return
        }
        reasonsStateData.value = ReasonsState.Success(
            response.datas,
            frequencyId
        )
    }
}
