/*
 * Sealed errors for a personal data update: per-field validation failures, or a wrapper for
 * anything else.
 */
package com.dornero.features.postsales.personal.data.revamp.abstraction

import androidx.annotation.Keep

@Keep
sealed class UpdatePersonalDataException(override val cause: Throwable? = null) : Throwable() {

    /**
     * Maps each failing field to its error; cause stays null.
     */
    @Keep
    data class MissingMandatoryField(
        val fieldErrors: Map<EditPersonalDataFieldType, FieldErrorType>,
    ) : UpdatePersonalDataException()

    @Keep
    data class UnknownException(
        val exception: Throwable? = null,
    ) : UpdatePersonalDataException(cause = exception)
}
