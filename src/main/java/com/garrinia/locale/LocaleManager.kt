package com.garrinia.locale

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the site (and so the locale) the app is shown in, in its preferences, and tells the
 * observers when it changes. Several forms of the same accessor are kept for the callers that
 * use them (`siteId`, `siteId()`, `getSiteId()`; `locale`, `getLocale()`, `currentLocale()`).
 */
@Singleton
class LocaleManager private constructor(private val preferences: SharedPreferences?) {

    @Inject
    constructor(context: Context) : this(
        (context.applicationContext ?: context).getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    )

    private val changes: BehaviorSubject<Locale>

    init {
        instance = this
        changes = BehaviorSubject.createDefault(countryFor(storedSiteId()).locale)
    }

    /** The current site's locale; setting it switches to the site of that locale. */
    var locale: Locale
        @JvmName("locale")
        get() = changes.value ?: defaultCountry().locale
        @JvmName("setLocale")
        set(value) = updateLocale(value)

    val siteId: Int
        @JvmName("siteIdValue")
        get() = getCountry().id

    /** The site of the device's own locale, or the default site. */
    val defaultSiteId: Int
        get() = defaultCountry().id

    val currentSiteId: Int
        get() = getCountry().id

    fun siteId(): Int = getCountry().id

    fun getSiteId(): Int = getCountry().id

    fun getLocale(): Locale = locale

    fun getCurrentLocale(): Locale = locale

    fun currentLocale(): Locale = locale

    fun getCountry(): Country = Country.fromLocale(locale) ?: defaultCountry()

    fun getCountryId(): Int = getCountry().id

    fun getLocaleId(): Int = getCountry().id

    fun currentLocaleId(): Int = getCountry().id

    fun getLanguageId(): Int = getCountry().id

    /** The locale in its "fr_FR" form. */
    fun getLocaleCode(): String = locale.toString()

    fun getLocaleForSite(siteId: Int): Locale = countryFor(siteId).locale

    /** Switches to the site of [locale], stores it, and tells the observers. */
    fun updateLocale(locale: Locale) {
        val country = Country.fromLocale(locale) ?: defaultCountry()
        preferences?.edit()?.putInt(KEY_SITE_ID, country.id)?.apply()
        changes.onNext(country.locale)
    }

    /** The current locale, then each new one. */
    fun observeChanges(): Observable<Locale> = changes

    private fun storedSiteId(): Int = preferences?.getInt(KEY_SITE_ID, defaultCountry().id) ?: defaultCountry().id

    private fun countryFor(siteId: Int): Country = Country.fromId(siteId) ?: defaultCountry()

    private fun defaultCountry(): Country = Country.fromLocale(Locale.getDefault()) ?: Country.DEFAULT

    companion object {
        private const val PREFERENCES_NAME = "locale_preferences"
        private const val KEY_SITE_ID = "site_id"

        @Volatile
        private var instance: LocaleManager? = null

        /** The manager the app built; one without stored preferences before that. */
        @JvmStatic
        fun getInstance(): LocaleManager = instance ?: synchronized(this) { instance ?: LocaleManager(null) }
    }
}
