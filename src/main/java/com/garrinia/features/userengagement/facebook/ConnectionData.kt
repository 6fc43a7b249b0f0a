/*
 * Pairs a possibly missing Facebook access token with the parsed user data.
 */
package com.garrinia.features.userengagement.facebook

data class ConnectionData(
    val token: String?,
    val fbUserData: FacebookUserData
)
