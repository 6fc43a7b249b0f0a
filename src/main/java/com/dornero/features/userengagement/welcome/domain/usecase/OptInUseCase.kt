package com.dornero.features.userengagement.welcome.domain.usecase

import com.dornero.features.userengagement.welcome.data.model.EmailOptInFrequency
import com.dornero.features.userengagement.welcome.domain.WelcomeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Saves the email frequency the member chose. The flow emits once when it is saved.
 */
class OptInUseCase(private val repository: WelcomeRepository) {

    operator fun invoke(frequency: EmailOptInFrequency): Flow<Unit> = flow {
        emit(repository.updateEmailOptIn(frequency))
    }
}
