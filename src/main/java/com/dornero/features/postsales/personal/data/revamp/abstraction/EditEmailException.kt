/*
 * Sealed error hierarchy for an email edit, so a `when` over it can cover every case.
 */
package com.dornero.features.postsales.personal.data.revamp.abstraction

import androidx.annotation.Keep

@Keep
sealed class EditEmailException(override val cause: Throwable? = null) : Throwable() {

    @Keep
    data object EmailAreNotTheSame : EditEmailException()

    @Keep
    data object EmailNotValid : EditEmailException()

    /**
     * This is the only case with a cause, which it forwards from exception.
     */
    @Keep
    data class UnknownException(
        val exception: Throwable? = null,
    ) : EditEmailException(cause = exception)
}
