/*
 * Nullable fields describing a startup popin's content, timing and redirect.
 */
package com.garrinia.vpcore.validation.model

data class StartupPopinInfoResponse(
    val title: String?,
    val imageUrl: String?,
    val pageName: String?,
    val displayDuration: Long?,
    val redirectLink: String?
)
