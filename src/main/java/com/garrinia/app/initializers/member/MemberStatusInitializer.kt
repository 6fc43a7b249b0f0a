package com.garrinia.app.initializers.member

import com.garrinia.authentication.LoginStatus

/**
 * Told each login status the session emits, at start and on every login or logout; the ones with the first
 * [Priority] run first.
 */
interface MemberStatusInitializer {

    enum class Priority { High, Medium, Low }

    fun priority(): Priority

    fun initialize(status: LoginStatus)
}
