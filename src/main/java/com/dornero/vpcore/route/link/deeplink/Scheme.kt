package com.dornero.vpcore.route.link.deeplink

/**
 * The scheme of a deep link, e.g. "appvp" in appvp://home.
 */
interface Scheme {
    val value: String
}
