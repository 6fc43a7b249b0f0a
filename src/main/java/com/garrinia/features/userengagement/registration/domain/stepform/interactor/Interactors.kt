/*
 * Use-case contracts that the sign-up presentation layer calls to fetch the step form, check an
 * email and register a member. Each returns an RxJava Single that emits one result or fails.
 */
package com.garrinia.features.userengagement.registration.domain.stepform.interactor

import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationParam
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepForm
import com.garrinia.features.userengagement.registration.domain.model.validation.EmailValidationParam
import com.garrinia.features.userengagement.registration.domain.model.validation.ValidationResult2
import io.reactivex.Single

interface RetrieveStepFormInteractor {
    fun retrieveStepForm(): Single<StepForm>
}

interface ValidateEmailInteractor {
    fun validateEmail(emailValidationParam: EmailValidationParam): Single<ValidationResult2>
}

interface RegistrationInteractor {
    /**
     * One register call covers every sign-up method; RegistrationParam.signUpMethod carries which
     * one.
     */
    fun register(registrationParam: RegistrationParam): Single<RegistrationResponse>
}
