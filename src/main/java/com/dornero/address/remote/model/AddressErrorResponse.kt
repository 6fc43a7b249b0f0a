package com.dornero.address.remote.model

import androidx.annotation.Keep

/**
 * The body of a 400 answer to an address creation or edit: the refused fields, each with its family
 * [AddressError.key], its [AddressError.code] in that family and the backend's message [AddressError.value].
 */
@Keep
data class AddressErrorResponse(
    val errorList: List<AddressError> = emptyList(),
    val field: String? = null,
    val validatorClass: String? = null
) {
    @Keep
    data class AddressError(
        val key: Int,
        val code: Int,
        val value: String
    )
}
