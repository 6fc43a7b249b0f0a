/*
 * Hands a finished registration response to RegistrationResultHandler after mapping the
 * presentation MemberModel to a Member. A private adapter passes the handler's outcome on to the
 * caller's RegistrationCallback. On success the caller gets back its own model, and on any error
 * it gets a Throwable.
 */
package com.garrinia.features.userengagement.registration.presentation.delegate

import androidx.appcompat.app.AppCompatActivity
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.presentation.mapper.RegistrationMemberMapper
import com.garrinia.features.userengagement.registration.presentation.model.MemberModel
import com.garrinia.model.Member

internal class MemberRegistrationDelegate(
    private val memberModelMapper: RegistrationMemberMapper,
    private val registrationResultHandler: RegistrationResultHandler
) {
    fun registerMember(
        appCompatActivity: AppCompatActivity,
        signUpMethod: String,
        memberModel: MemberModel,
        registrationResponse: RegistrationResponse,
        callback: RegistrationCallback
    ) {
        val member = memberModelMapper.toMember(memberModel)
        // The sign-up method is passed through unchanged. The caller's callback is wrapped
        // together with the original memberModel so the success path can rebuild the result from
        // it.
        registrationResultHandler.handleRegistrationResponse(
            appCompatActivity = appCompatActivity,
            member = member,
            method = signUpMethod,
            response = registrationResponse,
            callback = MemberRegistrationCallback(callback, memberModel)
        )
    }

    /**
     * Adapts the handler's detailed callbacks to RegistrationCallback. Every error variant
     * collapses into onRegistrationError with a Throwable holding the message, so callers cannot tell the
     * variants apart.
     */
    private class MemberRegistrationCallback(
        private val callback: RegistrationCallback,
        private val memberModel: MemberModel
    ) : RegistrationResultCallback {
        override fun onSuccess(member: Member, method: String) {
            // Only memberId is taken from the handler's Member. Every other field comes from the
            // memberModel given to registerMember, through copy.
            callback.onRegistrationSuccess(
                memberModel.copy(
                    memberId = member.memberId
                )
            )
        }

        override fun onEmailError(error: String) {
            callback.onRegistrationError(Throwable(error))
        }

        override fun onBirthdayError(error: String) {
            callback.onRegistrationError(Throwable(error))
        }

        override fun onCivilityError(error: String) {
            callback.onRegistrationError(Throwable(error))
        }

        override fun onFirstNameError(error: String) {
            callback.onRegistrationError(Throwable(error))
        }

        override fun onLastNameError(error: String) {
            callback.onRegistrationError(Throwable(error))
        }

        override fun onPasswordError(error: String) {
            callback.onRegistrationError(Throwable(error))
        }

        override fun onSponsorshipError(error: String) {
            callback.onRegistrationError(Throwable(error))
        }

        override fun onGeneralError(error: String) {
            callback.onRegistrationError(Throwable(error))
        }
    }
}
