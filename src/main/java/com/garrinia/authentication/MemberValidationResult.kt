/*
 * Member credentials, whose constructor is callable only inside this module.
 */
package com.garrinia.authentication

data class MemberValidationResult internal constructor(
    val email: String,
    val memberId: String,
    val token: String,
    val siteId: Int
)
