package com.dornero.features.userengagement.welcome.domain.usecase

import com.dornero.features.userengagement.welcome.domain.WelcomeRepository
import com.garrinia.locale.LocaleManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Saves the member's CRM opt-in answer for the current site. The flow emits once when it is saved.
 */
class UpdateCrmOptInUseCase(
    private val localeManager: LocaleManager,
    private val repository: WelcomeRepository
) {

    operator fun invoke(optIn: Boolean): Flow<Unit> = flow {
        emit(repository.updateCrmOptIn(localeManager.getSiteId(), optIn))
    }
}
