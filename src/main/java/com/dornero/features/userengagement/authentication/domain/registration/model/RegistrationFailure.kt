/*
 * Registration failure outcomes, usable wherever a RegistrationResult is expected: a fixed
 * sponsorship-code rejection, or a wrapper for any other caught error.
 */
package com.dornero.features.userengagement.authentication.domain.registration.model

sealed interface RegistrationFailure : RegistrationResult {

    data object InvalidSponsorshipCodeFailure : RegistrationFailure {
        override fun toString(): String = "InvalidSponsorshipCode"
    }

    data class OtherFailure(val error: Throwable) : RegistrationFailure {
        override fun toString(): String = "Other(error=$error)"
    }
}
