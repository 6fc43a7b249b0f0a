/*
 * Holds the brand-alert settings state and the calls that move it. load turns the backend
 * settings, plus the offered channels, schedules and notification flag, into Loaded; a successful
 * save becomes Saved. Any exception in either call ends in Error. Both are suspend functions run
 * by the caller, for example through LoadSettingsTask or SaveSettingsTask on coroutineScope.
 */
package com.dornero.features.postsales.brands.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.postsales.brands.heart.abstraction.ChannelType
import com.dornero.features.postsales.brands.heart.abstraction.ScheduleType
import com.dornero.features.postsales.brands.settings.data.ChannelRepository
import com.dornero.features.postsales.brands.settings.data.ScheduleService
import com.dornero.features.postsales.brands.settings.data.SettingsRepository
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Each state is one whole screen of the dialog; Loaded carries both the current choices and the
 * options to offer.
 */
sealed interface SettingsViewState {
    object Loading : SettingsViewState

    data class Loaded(
        val channel: ChannelType,
        val schedule: ScheduleType,
        val channels: List<ChannelType>,
        val schedules: List<ScheduleType>,
        val notificationsEnabled: Boolean
    ) : SettingsViewState

    object Saved : SettingsViewState

    object Error : SettingsViewState
}

class SettingsStateHolder(initial: SettingsViewState) {
    /**
     * MutableStateFlow keeps only the latest state and ignores a value equal to the current one,
     * so collectors see each distinct change.
     */
    private val mutableState = MutableStateFlow(initial)
    val state: StateFlow<SettingsViewState> = mutableState

    fun setState(state: SettingsViewState) {
        mutableState.value = state
    }
}

/**
 * The member's brand-alert settings: read from the backend, saved back.
 */
class SettingsViewModel(
    private val repository: SettingsRepository,
    private val channelRepository: ChannelRepository,
    private val scheduleService: ScheduleService
) : ViewModel() {

    val viewState = SettingsStateHolder(SettingsViewState.Loading)
    /**
     * Exposes viewModelScope, so work started on it is cancelled when the view model is cleared.
     */
    val coroutineScope: CoroutineScope get() = viewModelScope
    var loadJob: Job? = null
    var saveJob: Job? = null

    suspend fun load() {
        viewState.setState(
            try {
                val settings = repository.getSettings()
                SettingsViewState.Loaded(
                    settings.channel, settings.schedule, channelRepository.channels(), scheduleService.schedules(),
                    channelRepository.notificationsEnabled()
                )
            } catch (e: Exception) {
                Timber.e(e)
                SettingsViewState.Error
            }
        )
    }

    suspend fun save(channel: ChannelType, schedule: ScheduleType, pageName: String) {
        viewState.setState(
            try {
                // Success is judged by the call returning; the response body plays no part in the
                // new state.
                repository.saveSettings(channel, schedule)
                Timber.d("Brand alert settings saved from %s", pageName)
                SettingsViewState.Saved
            } catch (e: Exception) {
                // The exception is logged and the screen moves to Error, whose close button calls
                // onBack.
                Timber.e(e)
                SettingsViewState.Error
            }
        )
    }
}

/**
 * Lets load be passed wherever a suspend (CoroutineScope) -> Unit block is expected, such as a
 * launch call.
 */
class LoadSettingsTask(private val viewModel: SettingsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}

class SaveSettingsTask(
    private val viewModel: SettingsViewModel,
    private val channel: ChannelType,
    private val schedule: ScheduleType,
    private val pageName: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.save(channel, schedule, pageName)
}

class SettingsViewModelFactory(
    private val repository: SettingsRepository,
    private val channelRepository: ChannelRepository,
    private val scheduleService: ScheduleService
) : Provider<SettingsViewModel> {
    /**
     * Each get builds a new SettingsViewModel from the same three dependencies.
     */
    override fun get() = SettingsViewModel(repository, channelRepository, scheduleService)
}
