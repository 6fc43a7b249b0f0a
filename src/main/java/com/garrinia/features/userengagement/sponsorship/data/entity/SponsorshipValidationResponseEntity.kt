/*
 * Data-layer validation result: validity flag plus nullable error key.
 */
package com.garrinia.features.userengagement.sponsorship.data.entity

import androidx.annotation.Keep

@Keep
data class SponsorshipValidationResponseEntity(
    val isValid: Boolean,
    val errorKey: String?
)
