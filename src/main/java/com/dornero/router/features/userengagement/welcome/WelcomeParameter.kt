package com.dornero.router.features.userengagement.welcome

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The parameter the welcome screen reads: how it was opened (WelcomeMode, the parameter of
 * WelcomeActivityLink), or ShowLogin, which opens the login page on top of it.
 */
sealed interface WelcomeParameter : ParcelableParameter {

    @Parcelize
    object ShowLogin : WelcomeParameter
}
