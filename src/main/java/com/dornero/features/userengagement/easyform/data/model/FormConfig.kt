/*
 * Holds one site's form settings as integer and boolean fields, each with a default, so it can be
 * built without arguments.
 */
package com.dornero.features.userengagement.easyform.data.model

import androidx.annotation.Keep

@Keep
data class FormConfig(
    val siteId: Int = 0,
    val civilityParam: Int = 2,
    val lastNameParam: Int = 0,
    val firstNameParam: Int = 0,
    val birthdateParam: Int = 0,
    val sponsorshipParam: Int = 0,
    val cgvParam: Int = 0,
    val partnerOptinParam: Boolean = false,
)
