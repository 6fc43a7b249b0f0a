/*
 * Validates an email by passing the param to ValidationRepository.
 */
package com.garrinia.features.userengagement.registration.domain.stepform.interactor

import com.garrinia.features.userengagement.registration.domain.model.validation.EmailValidationParam
import com.garrinia.features.userengagement.registration.domain.model.validation.ValidationResult2
import com.garrinia.features.userengagement.registration.domain.stepform.repository.ValidationRepository
import io.reactivex.Single

class ValidateEmailInteractorImpl(private val validationRepository: ValidationRepository) : ValidateEmailInteractor {
    /**
     * No checks or mapping happen here, so the repository alone decides the result and any errors.
     */
    override fun validateEmail(emailValidationParam: EmailValidationParam): Single<ValidationResult2> {
        return validationRepository.validateEmail(emailValidationParam)
    }
}
