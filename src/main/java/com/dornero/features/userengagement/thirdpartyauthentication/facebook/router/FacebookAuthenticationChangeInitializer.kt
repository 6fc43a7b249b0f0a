package com.dornero.features.userengagement.thirdpartyauthentication.facebook.router

import android.app.Application
import com.facebook.login.LoginManager
import com.dornero.vpcore.initialization.app.AuthenticationChangeInitializer
import com.dornero.vpcore.initialization.app.AuthenticationStatus
import com.dornero.vpcore.initialization.app.BaseAuthenticationChangeInitializer

/**
 * An [com.dornero.vpcore.initialization.app.AuthenticationChangeInitializer] which allows to detect user log out and call Facebook API LogOut.
 */
internal class FacebookAuthenticationChangeInitializer : BaseAuthenticationChangeInitializer() {

    // <editor-fold desc="PUBLIC API">

    override val priority: AuthenticationChangeInitializer.Priority
        get() = AuthenticationChangeInitializer.Priority.Low

    override fun onAuthenticationChange(application: Application, authStatus: AuthenticationStatus) {
        // Every other status is ignored; cleanup happens only on log out.
        if (authStatus == AuthenticationStatus.LogOut) {
            // Clears the access token, authentication token and profile, and turns express login off
            // in the shared preferences, so it is not offered after log out.
            LoginManager.getInstance().logOut()
        }
    }

    // </editor-fold>
}
