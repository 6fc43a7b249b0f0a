package com.garrinia.features.userengagement.sponsorship.domain.model

/**
 * A member the logged-in member sponsored: the godchild's e-mail and the date the godchild signed up.
 */
data class Godchild(
    val email: String,
    val creationDate: String
)
