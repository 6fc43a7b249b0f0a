package com.garrinia.vpcore.validation.model

/**
 * A validated member; ProposeUpdate when the server also advises a newer app version.
 */
sealed class ValidationResult {
    abstract val member: Member

    data class Success(override val member: Member) : ValidationResult()

    data class ProposeUpdate(override val member: Member) : ValidationResult()
}
