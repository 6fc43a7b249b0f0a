package com.dornero.features.userengagement.authentication.domain.registration.model

/**
 * The outcome of a registration; its failures are the [RegistrationFailure]s.
 */
sealed interface RegistrationResult
