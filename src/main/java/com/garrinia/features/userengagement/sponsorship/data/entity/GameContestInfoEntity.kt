/*
 * Game contest checkbox text, link label, link and conditions, read from the campaign response's
 * gameContest object.
 */
package com.garrinia.features.userengagement.sponsorship.data.entity

import androidx.annotation.Keep

@Keep
internal data class GameContestInfoEntity(
    val checkboxText: String,
    val checkboxLinkLabel: String,
    val checkboxLink: String,
    val conditions: String,
)
