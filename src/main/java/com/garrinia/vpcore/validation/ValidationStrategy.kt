package com.garrinia.vpcore.validation

import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.ValidationResult
import io.reactivex.Single

/**
 * One way of checking a member's credentials with the server (site account, third-party sign-in).
 */
interface ValidationStrategy {
    fun validate(userLoginInformation: UserLoginInformation): Single<ValidationResult>
}
