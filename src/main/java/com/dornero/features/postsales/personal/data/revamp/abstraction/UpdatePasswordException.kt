/*
 * Sealed error hierarchy for a password update: four data objects name specific rejections, and
 * UnknownException wraps anything else.
 */
package com.dornero.features.postsales.personal.data.revamp.abstraction

import androidx.annotation.Keep

@Keep
sealed class UpdatePasswordException(override val cause: Throwable? = null) : Throwable() {

    @Keep
    data object OldPasswordNotValid : UpdatePasswordException()

    @Keep
    data object NewPasswordNotValid : UpdatePasswordException()

    @Keep
    data object PasswordsNotMatching : UpdatePasswordException()

    @Keep
    data object PasswordRuleNotMatched : UpdatePasswordException()

    /**
     * This is the only case with a cause; the data objects keep the default null.
     */
    @Keep
    data class UnknownException(
        val exception: Throwable? = null,
    ) : UpdatePasswordException(cause = exception)
}
