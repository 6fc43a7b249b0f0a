/*
 * Holds an Int code and an email address for email validation.
 */
package com.garrinia.features.userengagement.registration.domain.model.validation

class EmailValidationParam(val code: Int, val email: String)
