package com.garrinia.features.userengagement.registration.presentation.delegate

import androidx.appcompat.app.AppCompatActivity
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.presentation.mapper.RegistrationMemberMapper
import com.garrinia.features.userengagement.registration.presentation.model.MemberModel
import com.garrinia.model.Member

/**
 * Maps the presentation model to a Member for the result handler. Results are then reported back
 * through the simpler RegistrationCallback.
 */
class MemberRegistrationDelegate(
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
        registrationResultHandler.handleRegistrationResponse(
            activity = appCompatActivity,
            member = member,
            signUpMethod = signUpMethod,
            registrationResponse = registrationResponse,
            callback = MemberRegistrationCallback(callback, memberModel)
        )
    }

    /**
     * Adapts the handler's detailed callbacks to RegistrationCallback. Every error variant
     * collapses into onError with a Throwable holding the message, so callers cannot tell the
     * variants apart.
     */
    private class MemberRegistrationCallback(
        private val callback: RegistrationCallback,
        private val memberModel: MemberModel
    ) : RegistrationResultCallback {
        override fun onRegistrationSuccess(member: Member, method: String) {
            // The original model is returned with only memberId replaced by the id of the
            // registered member. All other fields keep the values the user entered.
            callback.onSuccess(
                memberModel.copy(
                    memberId = member.memberId
                )
            )
        }

        override fun onRegistrationErrorB(error: String) {
            callback.onError(Throwable(error))
        }

        override fun onRegistrationErrorC(error: String) {
            callback.onError(Throwable(error))
        }

        override fun onRegistrationErrorD(error: String) {
            callback.onError(Throwable(error))
        }

        override fun onRegistrationErrorE(error: String) {
            callback.onError(Throwable(error))
        }

        override fun onRegistrationErrorF(error: String) {
            callback.onError(Throwable(error))
        }

        override fun onRegistrationErrorG(error: String) {
            callback.onError(Throwable(error))
        }

        override fun onRegistrationErrorH(error: String) {
            callback.onError(Throwable(error))
        }

        override fun onRegistrationErrorI(error: String) {
            callback.onError(Throwable(error))
        }
    }
}
