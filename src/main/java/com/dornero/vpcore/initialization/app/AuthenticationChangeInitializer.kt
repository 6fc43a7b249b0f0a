package com.dornero.vpcore.initialization.app

import android.app.Application

/**
 * Told when the member logs in or out; the registered ones are told in [Priority] order, highest first.
 */
interface AuthenticationChangeInitializer {

    enum class Priority { High, Low, ExtraLow }

    val priority: Priority

    fun onAuthenticationChange(application: Application, authStatus: AuthenticationStatus)

    companion object {
        val initializers: MutableSet<AuthenticationChangeInitializer> = LinkedHashSet()
    }
}
