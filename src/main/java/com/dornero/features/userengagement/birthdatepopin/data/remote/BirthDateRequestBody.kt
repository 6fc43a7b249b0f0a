package com.dornero.features.userengagement.birthdatepopin.data.remote

import androidx.annotation.Keep

/**
 * Body of POST api/registration/optins/v1/birthdate: the member's birth date (yyyy-MM-dd) and opt-ins.
 */
@Keep
data class BirthDateRequestBody(
    val birthDate: String,
    val crmOptIn: Boolean,
    val partnerOptIn: Boolean,
)
