/*
 * Gets the step form from StepFormRepository and passes its Single through unchanged.
 */
package com.garrinia.features.userengagement.registration.domain.stepform.interactor

import com.garrinia.features.userengagement.registration.domain.model.stepform.StepForm
import com.garrinia.features.userengagement.registration.domain.stepform.repository.StepFormRepository
import io.reactivex.Single

class RetrieveStepFormInteractorImpl(private val stepFormRepository: StepFormRepository) : RetrieveStepFormInteractor {
    override fun retrieveStepForm(): Single<StepForm> = stepFormRepository.retrieveStepForm()
}
