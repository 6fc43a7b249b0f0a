package com.dornero.router.features.misc

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The legal screens: the legal terms (terms of use, or of sale) and the privacy policy.
 */
enum class MiscActivityName : ActivityName {
    LegalTerms,
    PrivacyPolicy
}
