/*
 * Registers a member by first fetching an advertising id and then sending the registration through
 * the repository. The id is copied into the RegistrationParam, and the param's signUpMethod string
 * chooses the classic or the Facebook registration call. If the advertising id Single fails, no
 * repository call is made.
 */
package com.garrinia.features.userengagement.registration.domain.stepform.interactor

import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationParam
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.domain.stepform.repository.RegistrationRepository
import com.garrinia.vpcore.validation.provider.AdvertisingIdProvider
import io.reactivex.Single

class RegistrationInteractorImpl(private val advertisingIdProvider: AdvertisingIdProvider,
                                 private val registrationRepository: RegistrationRepository) : RegistrationInteractor {

    override fun register(registrationParam: RegistrationParam): Single<RegistrationResponse> {
        return advertisingIdProvider.getAdvertisingId().flatMap { registerWithAdvertisingId(registrationParam, it) }
    }

    private fun registerWithAdvertisingId(registrationParam: RegistrationParam, advertisingId: String): Single<RegistrationResponse> {
        // The id is set on a copy, so the caller's registrationParam keeps its own advertisingId.
        val applyRegistrationParam = registrationParam.copy(advertisingId = advertisingId)
        // The match is exact and case-sensitive, so "classic" falls to the error branch. An
        // unknown method is returned as Single.error instead of being thrown, so the failure
        // reaches the subscriber's error path.
        return when(applyRegistrationParam.signUpMethod) {
            "Classic" -> registrationRepository.registerClassic(applyRegistrationParam)
            "Facebook" -> registrationRepository.registerFacebook(applyRegistrationParam)
            else -> Single.error(IllegalArgumentException("Invalid Sign-up method ${applyRegistrationParam.signUpMethod}"))
        }
    }
}
