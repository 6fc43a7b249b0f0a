package com.garrinia.locale

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garrinia.R
import java.util.Locale

/**
 * The shop's sites: [id] is the site id the server knows, [locale] the language and country the
 * site is shown in, [flagRes] and [nameRes] its flag and name in the lists of sites.
 */
enum class Country(
    val id: Int,
    val locale: Locale,
    @DrawableRes val flagRes: Int,
    @StringRes val nameRes: Int
) {
    FRANCE(1, Locale.FRANCE, R.drawable.login_flag_fr, R.string.mobile_prelogin_subsciption_text_country_france),
    GERMANY(2, Locale.GERMANY, R.drawable.login_flag_de, R.string.mobile_prelogin_subsciption_text_country_germany),
    SPAIN(3, Locale("es", "ES"), R.drawable.login_flag_es, R.string.mobile_prelogin_subsciption_text_country_spain),
    ITALY(4, Locale.ITALY, R.drawable.login_flag_it, R.string.mobile_prelogin_subsciption_text_country_italy),
    UNITED_KINGDOM(5, Locale.UK, R.drawable.login_flag_gb, R.string.mobile_prelogin_subsciption_text_country_england),
    BELGIUM(6, Locale("fr", "BE"), R.drawable.login_flag_be, R.string.mobile_prelogin_subsciption_text_country_belgium),
    NETHERLANDS(7, Locale("nl", "NL"), R.drawable.login_flag_nl, R.string.mobile_prelogin_subsciption_text_country_netherlands),
    AUSTRIA(8, Locale("de", "AT"), R.drawable.login_flag_at, R.string.mobile_prelogin_subsciption_text_country_austria),
    SWITZERLAND(9, Locale("fr", "CH"), R.drawable.login_flag_ch, R.string.mobile_prelogin_subsciption_text_country_suisse);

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
