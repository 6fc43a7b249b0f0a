package com.dornero.address.abstraction

/**
 * Why the backend refused an address; [code] is the error code a failed RequestResult carries.
 */
enum class AddressErrorType(val code: Int) {
    UNKNOWN(-1),
    ADDRESS_TOO_LONG(1),
    PHONE_NOT_VALID(2),
    ZIP_CODE_NOT_VALID(3),
    ZIP_CODE_UNKNOWN(4),
    ZIP_CODE_FORBIDDEN(5)
}
