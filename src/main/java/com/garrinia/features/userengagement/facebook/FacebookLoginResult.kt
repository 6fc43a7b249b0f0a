package com.garrinia.features.userengagement.facebook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Outcome of a headless Facebook login flow, delivered by [FacebookConnector] through a
 * [ConnectionResultListener].
 */
sealed class FacebookLoginResult {

    /**
     * The login returned a usable access token along with the user's email and id.
     */
    @Parcelize
    data class Success(
        val token: String,
        val email: String,
        val userId: String,
        val userData: FacebookUserData
    ) : FacebookLoginResult(), Parcelable

    /**
     * Facebook did not provide a token, an email and/or an id. [fbUserData] carries whatever was
     * returned so the call site can decide how to recover.
     */
    data class IncompleteData(
        val fbUserData: FacebookUserData
    ) : FacebookLoginResult()
}
