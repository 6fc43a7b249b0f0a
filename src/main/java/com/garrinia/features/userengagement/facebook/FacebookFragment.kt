package com.garrinia.features.userengagement.facebook

import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import org.json.JSONObject
import timber.log.Timber

/**
 * A headless fragment that hosts the Facebook SDK [CallbackManager].
 *
 * Facebook delivers the result of a login through [onActivityResult], so the fragment is added
 * to the host activity to act as the receiver of those callbacks.
 */
class FacebookFragment : Fragment() {

    // region State

    /**
     * The entry point for Facebook login callbacks.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * Lazy, so the SDK singleton is not touched until a login starts.
     */
    private val loginManager: LoginManager by lazy { LoginManager.getInstance() }

    private val callback = object : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            val accessToken = loginResult.accessToken
            // The Graph request asks only for the fields in FacebookPermissions.requiredFields().
            requestUserData(accessToken, FacebookPermissions.requiredFields())
        }

        override fun onCancel() {
            Timber.d("Facebook connection cancelled")
        }

        override fun onError(error: FacebookException) {
            Timber.e(error, "Facebook connection error")
        }

    }

    // endregion

    // region Lifecycle

    /**
     * Start the Facebook login flow.
     */
    fun startLogin() {
        // Logging out first clears any current access token, so the login runs fresh.
        loginManager.logOut()
        // Registered before the login starts, so a result always has a callback to reach.
        loginManager.registerCallback(callbackManager, callback)
        loginManager.logInWithReadPermissions(this, FacebookPermissions.readPermissions())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, callbackManager never delivers the login result to callback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering drops the manager's reference to callback, which captures this fragment.
        loginManager.unregisterCallback(callbackManager)
    }

    // endregion

    // region User data

    /**
     * Ask the Graph API for the user data matching the granted [accessToken]; the result is
     * delivered asynchronously through [handleUserData].
     */
    private fun requestUserData(accessToken: AccessToken, fields: Array<String>) {
        FacebookRequestHelper.fetchUserData(
            accessToken,
            GraphRequest.GraphJSONObjectCallback { jsonObject, _ ->
                handleUserData(jsonObject, accessToken)
            },
            fields
        )
    }

    private fun handleUserData(jsonObject: JSONObject?, accessToken: AccessToken) {
        // A null response publishes nothing, so the connector gets no result for this attempt.
        if (jsonObject != null) {
            publishConnectionData(accessToken, parseUserData(jsonObject))
        }
    }

    private fun parseUserData(jsonObject: JSONObject): FacebookUserData {
        return Gson().fromJson(jsonObject.toString(), FacebookUserData::class.java)
    }

    private fun publishConnectionData(accessToken: AccessToken, userData: FacebookUserData) {
        FacebookConnectorBus.publish(
            ConnectionData(
                token = accessToken.token,
                fbUserData = userData
            )
        )
    }

    // endregion
}
