package com.garrinia.vpcore.tracking

/**
 * The hosts (and, with a leading dot, their sub-domains) of the external sites that receive the
 * member's tracking and consent parameters.
 */
object UrlAllowList {
    private val hosts = listOf(
        ".garrinia.com",
        ".dornero.com",
        ".lorrovia.com"
    )

    @JvmStatic
    fun getHosts(): List<String> = hosts
}
