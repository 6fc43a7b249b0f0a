package com.garrinia.features.userengagement.login.presentation.model

/**
 * The login form's first state: the [email] to prefill, whether the Facebook login is offered,
 * whether the email is already used by a third-party account being associated, and whether saved
 * credentials are asked for (Smart Lock, which needs Play Services).
 */
data class LoginModel(
    val email: String,
    val showFacebookLogin: Boolean,
    val mailAlreadyInUse: Boolean = false,
    val requestSmartLock: Boolean
)
