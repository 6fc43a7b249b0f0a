/*
 * Submits the chosen email opt-in frequency through the use case and exposes the request's
 * progress as read-only LiveData. The screen sees Loading, then Success, or Error if the upstream
 * flow throws.
 */
package com.dornero.features.userengagement.welcome.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.userengagement.welcome.data.model.EmailOptInFrequency
import com.dornero.features.userengagement.welcome.domain.usecase.OptInUseCase
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EmailOptInViewModel(
    private val updateEmailOptInUseCase: OptInUseCase,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val result = MutableLiveData<ActionState<Unit>>()
    val getResult: LiveData<ActionState<Unit>> get() = result

    fun updateEmailOptIn(emailOptInFrequency: EmailOptInFrequency) {
        updateEmailOptInUseCase(emailOptInFrequency)
            .asActionStateFlow()
            .onEach {
                // Each emitted state overwrites result. A later call emits Loading again at its
                // start, so the screen returns to a loading state.
                result.value = it
            }.launchIn(scope)
    }
}
