package com.garrinia.features.userengagement.registration.presentation.delegate

import com.garrinia.features.userengagement.registration.presentation.model.MemberModel
import com.garrinia.model.Member
import com.garrinia.vpcore.validation.model.ValidationAction
import io.reactivex.Single

/** How a sign-up ended, for the screen. */
interface RegistrationCallback {
    fun onRegistrationSuccess(member: MemberModel)
    fun onRegistrationError(throwable: Throwable)
}

/** The outcome of a registration response: the member, or the message for the field at fault. */
interface RegistrationResultCallback {
    fun onSuccess(member: Member, method: String)
    fun onEmailError(error: String)
    fun onBirthdayError(error: String)
    fun onCivilityError(error: String)
    fun onFirstNameError(error: String)
    fun onLastNameError(error: String)
    fun onPasswordError(error: String)
    fun onSponsorshipError(error: String)
    fun onGeneralError(error: String)
}

/** Logs a new member in, with the site and partner of the app. */
interface RegistrationViewModelDelegate {
    fun isEligibleSite(): Boolean
    fun validateClassicLogin(email: String, password: String): Single<ValidationAction>
    fun validateFacebookLogin(email: String, userId: String, token: String): Single<ValidationAction>
    val siteId: Int
    val partnerId: Int?
    val countryCode: String
}
