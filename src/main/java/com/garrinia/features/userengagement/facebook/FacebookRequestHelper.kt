/*
 * Builds and runs Facebook Graph API requests for the signed-in user and offers a logout shortcut
 * through LoginManager.
 */
package com.garrinia.features.userengagement.facebook

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager

object FacebookRequestHelper {

    fun fetchUserData(token: AccessToken, callback: GraphRequest.GraphJSONObjectCallback, requiredFields: Array<String>) {
        val request = GraphRequest.newMeRequest(token, callback)
        val parameters = Bundle().apply {
            // Restricts the reply to these fields; for example, ["id", "email"] becomes
            // "id,email".
            putString("fields", joinFields(requiredFields))
        }
        request.parameters = parameters
        // The callback receives the JSON reply asynchronously.
        request.executeAsync()
    }

    // Joins the fields with a comma
    fun joinFields(fields: Array<String>): String = fields.joinToString(",")

    fun logOut() {
        LoginManager.getInstance().logOut()
    }
}
