package com.dornero.router.deeplink

import com.dornero.vpcore.route.link.deeplink.Scheme

/**
 * All possible schemes for deep/push/web links which can be used with our app.
 *
 * @param value Raw string value
 */
enum class DeepLinkScheme(override val value: String) : Scheme {
    Internal("internal"),

    Dornero("appvp"),

    Privalia("privalia"),

    Vex("vexapp");

    companion object {
        /**
         * Internal is left out of the external set.
         */
        private val EXTERNAL_SCHEMES = arrayOf<Scheme>(Dornero, Privalia, Vex)

        /**
         * The match ignores case. No fallback exists: first throws NoSuchElementException for an
         * unknown scheme.
         */
        fun fromValue(scheme: String): Scheme = values()
                .first { it.value.equals(other = scheme, ignoreCase = true) }

        fun externalSchemes(): Array<Scheme> = EXTERNAL_SCHEMES
    }

}
