package com.garrinia.features.userengagement.registration.domain.model.registration

import java.util.Date

/**
 * What the sign-up sends: the member's entries, the sign-up method ("Classic" or "Facebook") and
 * the advertising id added by the interactor.
 */
data class RegistrationParam(
    val signUpMethod: String,
    val siteId: Int,
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val birthDate: Date? = null,
    val civility: String? = null,
    val sponsorshipCode: String? = null,
    val crmOptIn: Boolean = false,
    val partnerOptIn: Boolean = false,
    val advertisingId: String? = null
)

/** The server's answer on a sign-up: its result code (null when it sent none) and the member. */
data class RegistrationResponse(
    val resultCode: RegistrationResultCode?,
    val memberInfo: RegistrationMemberInfo
)

/** The new member's id, or the server's errors per field ("email" -> message key). */
data class RegistrationMemberInfo(
    val memberId: Int,
    val fieldErrors: Map<String, String?>?
)

enum class RegistrationResultCode {
    SUCCESS,
    EMAIL_EXISTING,
    EMAIL_INVALID_FORMAT,
    EMAIL_INVALID_LENGTH,
    USER_TOO_YOUNG,
    BIRTHDAY_IS_REQUIRED,
    BIRTHDAY_INVALID_DATE,
    BIRTHDAY_INVALID_FORMAT,
    SPONSORSHIP_CODE_INVALID,
    ERROR
}
