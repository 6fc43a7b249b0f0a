package com.dornero.confirmation.abstraction.dto

import androidx.annotation.Keep

/**
 * A common base class for brand alert errors.
 */
@Keep
sealed class BrandAlertException(message: String? = null, cause: Throwable? = null) : Throwable(message, cause) {

    /**
     * [errorMessage] is also used as the [Throwable.message]
     */
    @Keep
    data class ClientException(val errorMessage: String? = null) : BrandAlertException(errorMessage)

}
