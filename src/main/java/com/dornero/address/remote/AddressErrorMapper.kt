/*
 * Turns a server address-validation error body into a failed RequestResult that carries an
 * AddressErrorType code. mapErrorResponse reads just the first error entry and picks a per-field
 * mapper from its key. That mapper then matches the entry's code and uses the server's value as
 * the message. Unrecognised keys or codes are logged through Timber and become UNKNOWN with a
 * fixed message key. mapErrorResponseAsync wraps the same mapping in a one-item Flowable so it can
 * be used inside flatMap chains.
 */
package com.dornero.address.remote

import com.dornero.address.abstraction.AddressErrorType
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.remote.model.AddressErrorResponse
import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import io.reactivex.Flowable
import timber.log.Timber

object AddressErrorMapper {

    /**
     * Matched against an error entry's key. UNKNOWN (-1) is matched by no branch, so a key of -1
     * falls through to the else case like any other unknown key.
     */
    enum class AddressErrorKey(val code: Int) {
        ADDRESS(2),
        ZIP_CODE(7),
        PHONE(9),
        UNKNOWN(-1)
    }

    /**
     * A code means something only together with its key. For example, code 2 is ADDRESS_TOO_LONG
     * under key 2 but PHONE_TOO_LONG under key 9.
     */
    enum class AddressErrorCode(val code: Int) {
        ADDRESS_TOO_LONG(2),
    }

    enum class ZipCodeErrorCode(val code: Int) {
        ZIP_CODE_NOT_VALID(3),
        ZIP_CODE_FORBIDDEN(4),
        ZIP_CODE_UNKNOWN(5),
    }

    enum class PhoneErrorCode(val code: Int) {
        PHONE_TOO_LONG(2),
        PHONE_NOT_VALID(3),
    }

    fun mapErrorResponse(errorResponse: AddressErrorResponse): RequestResult<Address> {
        // Any entries after the first are ignored, and an empty list takes the null branch.
        return when (val addressError = errorResponse.errorList.firstOrNull()) {
            null -> {
                // Logs the response's field and validatorClass, since there is no entry to
                // describe.
                Timber.e(AddressErrorValidatorException("${errorResponse.field} ${errorResponse.validatorClass}"))
                ResponseFactory.failureWithCode(AddressErrorType.UNKNOWN.code, "unknown.error.missing.key")
            }
            else -> {
                val errorCodeKey = addressError.key
                when (errorCodeKey) {
                    // Example: key 7 with code 4 goes to mapZipCodeError and yields
                    // ZIP_CODE_FORBIDDEN with the entry's value as the message.
                    AddressErrorKey.ADDRESS.code -> mapAddressError(addressError.code, addressError.value)
                    AddressErrorKey.ZIP_CODE.code -> mapZipCodeError(addressError.code, addressError.value)
                    AddressErrorKey.PHONE.code -> mapPhoneError(addressError.code, addressError.value)
                    else -> {
                        Timber.e(AddressErrorValidatorException("${errorResponse.field} ${errorResponse.validatorClass}"))
                        ResponseFactory.failureWithCode(AddressErrorType.UNKNOWN.code, "unknown.error.missing.key")
                    }
                }
            }
        }
    }

    fun mapErrorResponseAsync(errorResponse: AddressErrorResponse): Flowable<RequestResult<Address>> {
        // Emits exactly one mapped result and completes. The mapping runs when the Flowable is
        // subscribed.
        return Flowable.just(errorResponse)
            .map { mapErrorResponse(it) }
    }

    fun <T> mapAddressError(code: Int, value: String): RequestResult<T> {
        return when (code) {
            AddressErrorCode.ADDRESS_TOO_LONG.code -> {
                ResponseFactory.failureWithCode(AddressErrorType.ADDRESS_TOO_LONG.code, value)
            }
            else -> {
                Timber.e(AddressErrorValidatorException("$code $value"))
                ResponseFactory.failureWithCode(AddressErrorType.UNKNOWN.code, "unknown.error.missing.key")
            }
        }
    }

    fun <T> mapPhoneError(code: Int, value: String): RequestResult<T> {
        return when (code) {
            // Both phone codes, 2 and 3, collapse into the single PHONE_NOT_VALID type.
            PhoneErrorCode.PHONE_TOO_LONG.code,
            PhoneErrorCode.PHONE_NOT_VALID.code,
            -> {
                ResponseFactory.failureWithCode(AddressErrorType.PHONE_NOT_VALID.code, value)
            }
            else -> {
                Timber.e(AddressErrorValidatorException("$code $value"))
                ResponseFactory.failureWithCode(AddressErrorType.UNKNOWN.code, "unknown.error.missing.key")
            }
        }
    }

    fun <T> mapZipCodeError(code: Int, value: String): RequestResult<T> {
        return when (code) {
            ZipCodeErrorCode.ZIP_CODE_NOT_VALID.code -> {
                ResponseFactory.failureWithCode(AddressErrorType.ZIP_CODE_NOT_VALID.code, value)
            }
            ZipCodeErrorCode.ZIP_CODE_UNKNOWN.code -> {
                ResponseFactory.failureWithCode(AddressErrorType.ZIP_CODE_UNKNOWN.code, value)
            }
            ZipCodeErrorCode.ZIP_CODE_FORBIDDEN.code -> {
                ResponseFactory.failureWithCode(AddressErrorType.ZIP_CODE_FORBIDDEN.code, value)
            }
            else -> {
                Timber.e(AddressErrorValidatorException("$code $value"))
                ResponseFactory.failureWithCode(AddressErrorType.UNKNOWN.code, "unknown.error.missing.key")
            }
        }
    }

    /**
     * Only passed to Timber for logging here and never thrown.
     */
    data class AddressErrorValidatorException(override val message: String) : Throwable(message)
}
