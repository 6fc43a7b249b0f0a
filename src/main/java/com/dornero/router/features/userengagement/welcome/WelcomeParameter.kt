package com.dornero.router.features.userengagement.welcome

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the welcome screen does once open: ShowLogin opens the login page on top of it.
 */
sealed class WelcomeParameter : ParcelableParameter {

    @Parcelize
    object ShowLogin : WelcomeParameter()
}
