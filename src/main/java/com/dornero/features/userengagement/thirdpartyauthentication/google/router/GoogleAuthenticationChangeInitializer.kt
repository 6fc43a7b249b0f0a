/*
 * Signs the user out of Google Sign-In when the app reports a log out, so the next Google sign-in
 * does not reuse the previous account. Other authentication statuses are ignored.
 */
package com.dornero.features.userengagement.thirdpartyauthentication.google.router

import android.app.Application
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dornero.vpcore.initialization.app.AuthenticationChangeInitializer
import com.dornero.vpcore.initialization.app.AuthenticationStatus
import com.dornero.vpcore.initialization.app.BaseAuthenticationChangeInitializer

/**
 * An [com.dornero.vpcore.initialization.app.AuthenticationChangeInitializer] which allows to detect user log out and call Google API LogOut.
 */
internal class GoogleAuthenticationChangeInitializer : BaseAuthenticationChangeInitializer() {

    // <editor-fold desc="PUBLIC API">

    override val priority: AuthenticationChangeInitializer.Priority get() = AuthenticationChangeInitializer.Priority.Low

    override fun onAuthenticationChange(application: Application, authStatus: AuthenticationStatus) {
        if (authStatus == AuthenticationStatus.LogOut) {
            // This builds a client with the default sign-in options and calls signOut. The
            // returned Task is not observed, so this method returns before the sign-out completes.
            GoogleSignIn.getClient(application, GoogleSignInOptions.DEFAULT_SIGN_IN)
                .signOut()
        }
    }

    // </editor-fold>
}
