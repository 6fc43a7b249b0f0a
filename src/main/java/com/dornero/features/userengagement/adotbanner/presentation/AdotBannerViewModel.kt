package com.dornero.features.userengagement.adotbanner.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.userengagement.adotbanner.data.remote.AdotOptInAcceptanceService
import com.dornero.features.userengagement.adotbanner.data.remote.AdotOptInRequest
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Sends the member's Adot opt-in answer.
 */
class AdotOptInRepository(private val service: AdotOptInAcceptanceService) {
    suspend fun answer(optIn: Boolean) = service.acceptAdotOptIn(AdotOptInRequest(optIn))
}

/**
 * What the Adot banner tracks with.
 */
class AdotBannerTracker(val mixPanelManager: MixPanelManager)

/**
 * The Adot banner's answer: sent off the main thread; once it has reached the server the banner may close, a
 * failed one shows the error and can be sent again.
 */
class AdotBannerViewModel(
    private val repository: AdotOptInRepository,
    val tracker: AdotBannerTracker,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    var sending by mutableStateOf(false)
        private set

    var failed by mutableStateOf(false)
        private set

    fun answer(optIn: Boolean, onAnswered: () -> Unit) {
        sending = true
        failed = false
        viewModelScope.launch {
            try {
                withContext(ioDispatcher) { repository.answer(optIn) }
                onAnswered()
            } catch (e: Exception) {
                Timber.e(e, "Adot opt-in not sent")
                failed = true
            } finally {
                sending = false
            }
        }
    }
}
