/*
 * Holds an email validation result code and a message key string.
 */
package com.garrinia.features.userengagement.registration.domain.model.validation

class ValidationResult2(val responseCode: EmailValidationResult, val msgKey: String)
