package com.garrinia.app.config

import io.reactivex.Single

/**
 * Logs a member in without asking, for the given site, and is told when the member logs out.
 */
interface LoginCallback {
    fun login(siteId: Int): Single<Boolean>

    fun onLogout()
}
