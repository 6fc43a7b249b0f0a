package com.garrinia.features.userengagement.registration.domain.model.validation

/**
 * The server's answer on an email: free to sign up with, or not.
 */
enum class EmailValidationResult {
    SUCCESS,
    EMAIL_ALREADY_EXISTS,
    INVALID
}
