package com.dornero.router.features.checkout.help

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The help screens, as the help feature's mapper (HelpSelectorRoute) maps them.
 */
enum class HelpSelectorActivityName : ActivityName {
    HelpSelector,
}
