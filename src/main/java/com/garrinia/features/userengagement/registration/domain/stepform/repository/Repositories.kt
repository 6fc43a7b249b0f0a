/*
 * Data-layer contracts behind the sign-up interactors, implemented over RegistrationService by the
 * step form, email validation and registration repositories. Each call returns an RxJava Single
 * that makes its request when subscribed.
 */
package com.garrinia.features.userengagement.registration.domain.stepform.repository

import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationParam
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.domain.model.stepform.StepForm
import com.garrinia.features.userengagement.registration.domain.model.validation.EmailValidationParam
import com.garrinia.features.userengagement.registration.domain.model.validation.ValidationResult2
import io.reactivex.Single

interface StepFormRepository {
    fun retrieveStepForm(): Single<StepForm>
}

interface ValidationRepository {
    fun validateEmail(emailValidationParam: EmailValidationParam): Single<ValidationResult2>
}

interface RegistrationRepository {
    /**
     * Classic and Facebook sign-ups are separate methods here, so an implementation can choose the
     * server endpoint per method while the interactor keeps one register call.
     */
    fun registerClassic(registrationParam: RegistrationParam): Single<RegistrationResponse>
    fun registerFacebook(registrationParam: RegistrationParam): Single<RegistrationResponse>
}
