package com.garrinia.locale

import java.util.Locale

/**
 * The shop's sites: [id] is the site id the server knows, [locale] the language and country the
 * site is shown in.
 */
enum class Country(val id: Int, val locale: Locale) {
    FRANCE(1, Locale.FRANCE),
    GERMANY(2, Locale.GERMANY),
    SPAIN(3, Locale("es", "ES")),
    ITALY(4, Locale.ITALY),
    UNITED_KINGDOM(5, Locale.UK),
    BELGIUM(6, Locale("fr", "BE")),
    NETHERLANDS(7, Locale("nl", "NL")),
    AUSTRIA(8, Locale("de", "AT")),
    SWITZERLAND(9, Locale("fr", "CH"));

    companion object {
        @JvmField
        val DEFAULT = FRANCE

        @JvmStatic
        fun fromId(id: Int): Country? = values().firstOrNull { it.id == id }

        /** The site shown in [locale]: same language and country, else same country. */
        @JvmStatic
        fun fromLocale(locale: Locale): Country? =
            values().firstOrNull { it.locale == locale }
                ?: values().firstOrNull { it.locale.country == locale.country }
    }
}
