/*
 * Sends a CRM opt-in choice through the use case and publishes its progress to observers of
 * getResult. The state is Loading first, then Success for each emitted value, or Error if the flow
 * fails.
 */
package com.dornero.features.userengagement.welcome.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.userengagement.welcome.domain.usecase.UpdateCrmOptInUseCase
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CrmOptInViewModel(
    private val updateCrmOptInUseCase: UpdateCrmOptInUseCase,
    dispatchers: SchedulersProvider
) : BaseViewModel(dispatchers) {

    private val result = MutableLiveData<ActionState<Unit>>()
    val getResult: LiveData<ActionState<Unit>> get() = result

    fun optIn() {
        updateCrmOptIn(true)
    }

    fun optOut() {
        updateCrmOptIn(false)
    }

    /**
     * Each call starts a new collection in scope, and overlapping calls all write to result, so
     * the latest emission wins.
     */
    fun updateCrmOptIn(optIn: Boolean) {
        updateCrmOptInUseCase(optIn)
            .asActionStateFlow()
            .onEach {
                result.value = it
            }.launchIn(scope)
    }
}
