package com.garrinia.app.autologin

import android.content.Context
import com.garrinia.app.config.LoginCallback
import com.garrinia.datasource.MemberDataSource
import com.garrinia.model.Member
import io.reactivex.Single

/**
 * Login callback backed by the saved login information
 */
class AutoLoginCallback(context: Context) : LoginCallback {

    private val store = AutoLoginStore(context)

    override fun login(siteId: Int): Single<Boolean> {
        val loginInfo = store.loadSavedLogin()
        // With no saved login nothing is written, and false is passed to Single.just.
        return if (loginInfo != null) {
            // Populate Member instance from the saved login and save it
            val member = Member()
            member.email = loginInfo.email
            member.password = loginInfo.password
            // The saved member takes the caller's siteId, not one from the stored login.
            member.siteId = siteId
            MemberDataSource.saveMember(member)
            Single.just(true)
        } else {
            Single.just(false)
        }
    }

    override fun onLogout() {
        // Forget the saved login information
        store.clearSavedLogin()
    }
}
