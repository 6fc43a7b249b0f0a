package com.dornero.features.userengagement.thirdpartyauthentication.facebook.router

import android.app.Application
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.F_2
import com.facebook.g_2
import com.dornero.vpcore.initialization.app.AuthenticationChangeInitializer
import com.dornero.vpcore.initialization.app.AuthenticationStatus
import com.dornero.vpcore.initialization.app.BaseAuthenticationChangeInitializer
import facebooklogin.FacebookPermissions
import textloading.TotalTextLoader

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
            val permissions = FacebookPermissions.permissions
            val totalTextLoader = TotalTextLoader.getInstance()
            val date = AccessToken.l
            AccessTokenManager.f.a().c(null, true)
            g_2.b_2.a(null)
            F_2.d.a().a(null, true)
            // Turns express login off in the shared preferences, so it is not offered after log
            // out.
            val editor = totalTextLoader.sharedPreferences.edit()
            editor.putBoolean("express_login_allowed", false)
            // apply() writes asynchronously; the value may not be on disk yet when this method
            // returns.
            editor.apply()
        }
    }

    // </editor-fold>
}
