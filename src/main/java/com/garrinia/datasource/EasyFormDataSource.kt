/*
 * Loads the easy-form configuration from EasyFormService and keeps it as JSON in
 * EasyFormPreferences. With no shop id, a map of default configs keyed by site is saved. With a
 * shop id, a single partner config is saved, and the locale is first switched to that config's
 * site. formConfig then resolves the current config in order: partner, then the default for the
 * current site, then an empty FormConfig. The per-field getters read through formConfig.
 */
package com.garrinia.datasource

import com.google.gson.reflect.TypeToken
import com.garrinia.core.utils.JsonUtils
import com.garrinia.locale.LocaleManager
import com.garrinia.manager.EasyFormPreferences
import com.garrinia.model.EasyFormConfig
import com.garrinia.model.FormConfig
import com.garrinia.ws.result.EasyFormDefaultConfResult
import com.garrinia.ws.result.EasyFormPartnerConfResult
import com.garrinia.ws.service.EasyFormService
import io.reactivex.Completable

class EasyFormDataSource(
    private val siteId: Int,
    private val easyFormService: EasyFormService,
    private val localeManager: LocaleManager,
    private val easyFormPrefs: EasyFormPreferences
) {
    // fetch config
    fun fetchConfig(shopId: Int?): Completable {
        // doOnSuccess writes the config before the Completable completes. ignoreElement drops the
        // result, while service errors still reach the subscriber.
        return if (shopId == null)
            easyFormService.getEasyFormDefaultParams(siteId).doOnSuccess { handleDefaultConfig(it) }.ignoreElement()
        else
            easyFormService.getEasyFormPartnerParams(shopId, siteId).doOnSuccess { handlePartnerConfig(it) }.ignoreElement()
    }

    // -- fetch + handle

    private fun handleDefaultConfig(result: EasyFormDefaultConfResult) {
        // Destructuring takes the result's first component, which is the site-keyed config map.
        val (configs) = result
        saveDefaultConfigs(configs)
    }

    private fun handlePartnerConfig(result: EasyFormPartnerConfResult) {
        val (config) = result
        // The locale is set from the partner config's own siteId before that config is saved.
        applyLocale(config.formConfig.siteId)
        savePartnerConfig(config)
    }

    // locale management
    fun applyLocale(siteId: Int) {
        val siteLocale = localeManager.getLocaleForSite(siteId)
        localeManager.locale = siteLocale
    }


    // -- Data source (save + load) --

    fun saveDefaultConfigs(configs: Map<Int?, EasyFormConfig?>) {
        easyFormPrefs.putString(defaultConfigKey, JsonUtils.toJson(configs))
    }

    /**
     * Parses the whole stored map on every call. A missing site key or a null entry falls back to
     * EasyFormConfig(FormConfig()).
     */
    fun getEasyFormConfig(siteId: Int): EasyFormConfig {
        return JsonUtils.fromJsonMap(
            easyFormPrefs.getString(defaultConfigKey),
            object : TypeToken<Map<Int?, EasyFormConfig?>>() {}
        )[siteId] ?: EasyFormConfig(FormConfig())
    }

    fun savePartnerConfig(config: EasyFormConfig) {
        easyFormPrefs.putString(partnerConfigKey, JsonUtils.toJson(config))
    }

    val partnerFormConfig: EasyFormConfig
        get() = JsonUtils.fromJson(easyFormPrefs.getString(partnerConfigKey), EasyFormConfig::class.java)

    // Partner config wins over the default config of the current site; otherwise defaults
    val formConfig: FormConfig
        get() = when {
            // Nothing in this class removes the partner key, so once a partner config is saved it
            // takes precedence over the defaults on every later read.
            easyFormPrefs.contains(partnerConfigKey) -> partnerFormConfig.formConfig
            easyFormPrefs.contains(defaultConfigKey) -> getEasyFormConfig(localeManager.currentSiteId).formConfig
            else -> FormConfig()
        }

    /**
     * Each of these getters re-evaluates formConfig, so each read parses the stored JSON again.
     */
    val civilityParam: Int
        get() = formConfig.civilityParam

    val birthdateParam: Int
        get() = formConfig.birthdateParam

    val emailOptoutParam: Boolean
        get() = formConfig.emailOptoutParam

    val firstNameParam: Int
        get() = formConfig.firstNameParam

    val lastNameParam: Int
        get() = formConfig.lastNameParam


    companion object {
        private val className = EasyFormDataSource::class.java.name
        /**
         * The keys are prefixed with the fully qualified class name.
         */
        private val defaultConfigKey = "$className.DEFAULT_CONFIG"
        private val partnerConfigKey = "$className.PARTNER_CONFIG"
    }
}
