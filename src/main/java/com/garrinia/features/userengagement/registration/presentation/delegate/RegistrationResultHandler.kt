/*
 * Turns a registration response into calls on a RegistrationResultCallback. A SUCCESS code goes to
 * the success path, and every other code, including null, goes to the error path. Known error
 * codes become one localized message for a single field callback. A null or unhandled code falls
 * back to the server's fieldErrors map, which is dispatched entry by entry. A missing or empty map
 * gives a general error plus an error dialog on the activity. The success path stores the new
 * member id, posts analytics and then notifies the callback.
 */
package com.garrinia.features.userengagement.registration.presentation.delegate

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.garrinia.R
import com.garrinia.analytics.adotmob.AdotMobSdk
import com.garrinia.analytics.base.eventbus.EventBus
import com.garrinia.analytics.base.eventbus.events.MemberSegmentEvent
import com.garrinia.dialogs.AlertDialogHelper
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationMemberInfo
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResultCode
import com.garrinia.logger.FrontendLogger
import com.garrinia.logger.LogLevel
import com.garrinia.model.Member
import com.garrinia.utils.ResourceProvider

/**
 * The context is used only to load the fixed error strings, and the logger only for the null
 * result code warning; field error messages are resolved against the activity instead.
 */
internal class RegistrationResultHandler(
    private val context: Context,
    private val frontendLogger: FrontendLogger
) {

    fun handleRegistrationResponse(
        appCompatActivity: AppCompatActivity,
        member: Member,
        response: RegistrationResponse,
        method: String,
        callback: RegistrationResultCallback
    ) {
        when (response.resultCode) {
            RegistrationResultCode.SUCCESS -> onRegistrationSuccess(
                member = member,
                info = response.memberInfo,
                signInMethod = method,
                callback = callback
            )
            // Error
            else -> handleErrorResponse(appCompatActivity, response, callback)
        }
    }

    private fun handleErrorResponse(
        activity: AppCompatActivity,
        registrationResponse: RegistrationResponse,
        callback: RegistrationResultCallback
    ) {
        // Read before the code check so both the null code path and the unhandled code path can
        // fall back to the same per field errors.
        val fieldErrors: Map<String, String?>? = registrationResponse.memberInfo.fieldErrors
        val resultCode = registrationResponse.resultCode
        // The return keeps this case out of the when below, whose else branch would otherwise call
        // handleEmptyResult a second time; callbacks and any dialog fire before the warning is
        // logged.
        if (resultCode == null) {
            handleEmptyResult(fieldErrors, callback, activity)
            frontendLogger.log(LogLevel.Warning, "registration result response has empty result code")
            return
        }
        when (resultCode) {
            RegistrationResultCode.EMAIL_EXISTING -> {
                val email = ResourceProvider.getString(R.string.mobile_prelogin_subsciption_error_email_already_exist, context)
                callback.onEmailError(email)
            }
            RegistrationResultCode.EMAIL_INVALID_FORMAT -> {
                val email = ResourceProvider.getString(R.string.mobile_prelogin_subsciption_error_email_wrong_format, context)
                callback.onEmailError(email)
            }
            RegistrationResultCode.USER_TOO_YOUNG -> {
                val birthDay = ResourceProvider.getString(R.string.mobile_prelogin_subsciption_error_dateofbirth_minimum, context)
                callback.onBirthdayError(birthDay)
            }
            RegistrationResultCode.EMAIL_INVALID_LENGTH -> {
                val email = ResourceProvider.getString(R.string.mobile_prelogin_subsciption_error_email_empty, context)
                callback.onEmailError(email)
            }
            RegistrationResultCode.BIRTHDAY_IS_REQUIRED,
            RegistrationResultCode.BIRTHDAY_INVALID_DATE,
            RegistrationResultCode.BIRTHDAY_INVALID_FORMAT -> {
                val birthDay = ResourceProvider.getString(R.string.mobile_prelogin_subsciption_error_dateofbirth_empty, context)
                callback.onBirthdayError(birthDay)
            }
            RegistrationResultCode.SPONSORSHIP_CODE_INVALID -> {
                val sponsor = ResourceProvider.getString(R.string.mobile_prelogin_multistepform_mgm_error, context)
                callback.onSponsorshipError(sponsor)
            }
            // Errors other than the ones handled.
            else -> handleEmptyResult(fieldErrors, callback, activity)
        }
    }

    /**
     * Example: a null or empty map yields onGeneralError with the literal text Server Error and an
     * error dialog with no message argument, while a map such as email to some value goes on to
     * dispatchFieldResults.
     */
    private fun handleEmptyResult(
        fieldErrors: Map<String, String?>?,
        callback: RegistrationResultCallback,
        activity: AppCompatActivity
    ) {
        if (fieldErrors == null || fieldErrors.isEmpty()) {
            callback.onGeneralError("Server Error")
            AlertDialogHelper.showErrorDialog(activity, null)
            return
        }
        dispatchFieldResults(activity, fieldErrors, callback)
    }

    private fun dispatchFieldResults(activity: AppCompatActivity, fieldErrors: Map<String, String?>, callback: RegistrationResultCallback) {
        for ((key, field) in fieldErrors) {
            // The map value, not the key, picks the message: a value v becomes the text
            // mobile.prelogin/v, passed through ResourceProvider.toKey and resolved against the
            // activity, while the key only chooses which callback receives it.
            val errorMessage = ResourceProvider.resolve(activity, ResourceProvider.toKey("mobile.prelogin/$field"))
            // Keys match case-insensitively, so EMAIL and email both reach onEmailError; any other
            // key calls onGeneralError with Server Error and drops the resolved message, once per
            // such entry, so two unknown keys give two general errors.
            when {
                key.equals("birthdayDate", ignoreCase = true) -> callback.onBirthdayError(errorMessage)
                key.equals("civility", ignoreCase = true) -> callback.onCivilityError(errorMessage)
                key.equals("email", ignoreCase = true) -> callback.onEmailError(errorMessage)
                key.equals("firstName", ignoreCase = true) -> callback.onFirstNameError(errorMessage)
                key.equals("lastName", ignoreCase = true) -> callback.onLastNameError(errorMessage)
                key.equals("password", ignoreCase = true) -> callback.onPasswordError(errorMessage)
                key.equals("SponsorshipCode", ignoreCase = true) -> callback.onSponsorshipError(errorMessage)
                else -> callback.onGeneralError("Server Error")
            }
        }
    }

    private fun onRegistrationSuccess(
        member: Member,
        info: RegistrationMemberInfo,
        signInMethod: String,
        callback: RegistrationResultCallback
    ) {
        // The id is copied first because trackMember below reads member.memberId and the callback
        // receives this same mutated member.
        member.memberId = info.memberId
        EventBus.post(MemberSegmentEvent(member.segmentId, signInMethod))
        // AdotMob member tracking is skipped when partnerOptIn is false.
        if (member.partnerOptIn) AdotMobSdk.trackMember(member.memberId)
        callback.onSuccess(member, signInMethod)
    }
}
