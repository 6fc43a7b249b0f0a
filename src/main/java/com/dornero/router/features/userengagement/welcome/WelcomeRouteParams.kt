package com.dornero.router.features.userengagement.welcome

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * The texts of the welcome voucher pop-in, as the last login gave them: the welcome text and the
 * legal mentions. Either may be missing.
 */
@Parcelize
data class WelcomeRouteParams(
    val welcomeText: String?,
    val legalMentions: String?
) : ParcelableParameter
