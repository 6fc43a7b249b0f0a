/*
 * Wraps the two validation endpoints, and each maps the raw Retrofit response through toResult.
 * toResult first records the server clock lag. It then throws HttpException for a failed or empty
 * answer, and otherwise picks a result or an exception from the result code. Any exception thrown
 * inside map ends the returned Single with that error.
 */
package com.garrinia.vpcore.validation.model

import android.os.SystemClock
import com.garrinia.vpcore.validation.DateLagStore
import com.garrinia.vpcore.validation.model.body.DefaultValidationBody
import com.garrinia.vpcore.validation.model.body.ThirdPartyValidationBody
import com.garrinia.vpcore.validation.model.error.AccountActivationException
import com.garrinia.vpcore.validation.model.error.CrossLoginException
import com.garrinia.vpcore.validation.model.error.FacebookException
import com.garrinia.vpcore.validation.model.error.FacebookExceptionType
import com.garrinia.vpcore.validation.model.error.ValidationException
import com.garrinia.vpcore.validation.service.ValidationService
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * Calls the validation service and turns its answer into a [ValidationResult] or the matching error. The
 * server's Date header sets the clock lag that signed requests use.
 */
class ValidationServiceDecorator internal constructor(
    private val validationService: ValidationService,
    private val dateLagStore: DateLagStore
) {

    fun validate(body: DefaultValidationBody): Single<ValidationResult> =
        validationService.validate(body).map { response -> toResult(response, body.email, false) }

    fun validateThirdParty(body: ThirdPartyValidationBody): Single<ValidationResult> =
        validationService.validateThirdParty(body).map { response -> toResult(response, body.email, true) }

    private fun toResult(
        response: Response<ValidationService.ValidationResponse>,
        email: String?,
        isThirdParty: Boolean
    ): ValidationResult {
        // Runs before any status check, so refused or failed answers still update the lag when
        // they carry a parsable Date header. The lag added to elapsedRealtime gives the server's
        // clock: a server time of 1,000,000 ms at 400,000 ms since boot stores 600,000.
        response.headers().getDate("Date")?.let { serverDate ->
            dateLagStore.dateLag = serverDate.time - SystemClock.elapsedRealtime()
        }
        val answer = response.body()
        // Retrofit leaves the body null for non-2xx answers, so both cases end as HttpException.
        if (!response.isSuccessful || answer == null) throw HttpException(response)
        val member = answer.datas
        // Order matters here. A code of 1 or 8 without datas falls through to the later cases, and
        // code 5 with cross-login site ids still gives AccountActivationException.
        return when {
            answer.resultCode == RESULT_SUCCESS && member != null -> ValidationResult.Success(member)
            answer.resultCode == RESULT_PROPOSE_UPDATE && member != null -> ValidationResult.ProposeUpdate(member)
            // Codes 11 to 13 count as Facebook errors only on the third-party path; on the site
            // path, code 12 falls to the cross-login or generic case.
            isThirdParty && answer.resultCode in FACEBOOK_ERRORS ->
                throw FacebookException(FACEBOOK_ERRORS.getValue(answer.resultCode), answer.msgKey)
            answer.resultCode in ACCOUNT_ACTIVATION_ERRORS ->
                throw AccountActivationException(answer.resultCode, answer.msgKey, email.orEmpty())
            !member?.crossLoginSiteIds.isNullOrEmpty() ->
                throw CrossLoginException(answer.resultCode, answer.msgKey, email.orEmpty(), member!!.crossLoginSiteIds!!)
            else -> throw ValidationException(answer.resultCode, answer.msgKey)
        }
    }

    private companion object {
        const val RESULT_SUCCESS = 1
        const val RESULT_PROPOSE_UPDATE = 8
        val ACCOUNT_ACTIVATION_ERRORS = setOf(5, 6)
        val FACEBOOK_ERRORS = mapOf(
            11 to FacebookExceptionType.FACEBOOK_AUTH_FAILURE,
            12 to FacebookExceptionType.VP_ACCOUNT_EXIST_NO_ASSOCIATION_FB,
            13 to FacebookExceptionType.VP_ACCOUNT_NO_EXIST_NO_ASSOCIATION_FB
        )
    }
}
