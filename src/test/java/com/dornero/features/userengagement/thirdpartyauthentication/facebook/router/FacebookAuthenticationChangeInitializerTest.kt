/*
 * Checks that setting the app component's login session to LoggedOut clears the Facebook SDK's
 * current access token for a member who is logged in.
 */
package com.dornero.features.userengagement.thirdpartyauthentication.facebook.router

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.testing.TestBackend
import com.garrinia.testing.createManifestProviders
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FacebookAuthenticationChangeInitializerTest {

    @Test
    fun `a member's log out closes the Facebook session the app registers at start`() {
        createManifestProviders()
        TestBackend.start()
        logInMember()
        // Only the token string, application id and user id are given, and the other constructor
        // fields stay null; the application id is read from FacebookSdk itself.
        val token = AccessToken("token", FacebookSdk.getApplicationId(), "user", null, null, null, null, null, null, null)
        AccessToken.setCurrentAccessToken(token)

        ApplicationComponentHolder.component.loginSession.setLoginStatus(LoginStatus.LoggedOut)

        // The check goes through waitFor instead of asserting at once, so the token may be cleared
        // after setLoginStatus returns.
        waitFor { AccessToken.getCurrentAccessToken() == null }
    }
}
