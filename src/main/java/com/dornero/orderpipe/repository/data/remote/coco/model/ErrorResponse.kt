/*
 * Binds an error payload to the Error interface, accepting each field under either its camelCase
 * or snake_case JSON name.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.v3.Error

/**
 * The alternate names only apply when reading; Gson writes the camelCase value names.
 */
@Keep
internal data class ErrorResponse(
    @SerializedName(value = "errorCode", alternate = ["error_code"])
    override val errorCode: String,
    @SerializedName(value = "errorTitle", alternate = ["error_title"])
    override val errorTitle: String?,
    @SerializedName(value = "errorDescription", alternate = ["error_description"])
    override val errorDescription: String
) : Error
