package com.garrinia.datasource

import com.dornero.vpcore.general.parameters.data.remote.GeneralParameterConfigurations
import com.garrinia.model.PreferenceIcefox
import com.google.gson.Gson

/**
 * The feature switches of the last general parameters. GeneralParametersSaver stores them as PreferenceIcefox
 * rows (the switches as JSON), so they outlive the process; reads go through a copy kept in memory. Until
 * the first save every switch reads as off.
 */
object ConfigurationsStore {

    private const val CONFIGURATIONS_KEY = "VP_CONFIGURATIONS"
    private const val IS_SRM_KEY = "VP_IS_SRM"
    private const val RECENT_ORDER_LIMIT_KEY = "VP_RECENT_ORDER_LIMIT"

    private val gson = Gson()
    private var configurations: GeneralParameterConfigurations? = null

    @JvmStatic
    fun saveConfigurations(configurations: GeneralParameterConfigurations, isSrm: Boolean, recentOrderLimit: Int) {
        PreferenceIcefox(CONFIGURATIONS_KEY, gson.toJson(configurations)).save()
        PreferenceIcefox(IS_SRM_KEY, isSrm.toString()).save()
        PreferenceIcefox(RECENT_ORDER_LIMIT_KEY, recentOrderLimit.toString()).save()
        this.configurations = configurations
    }

    @JvmStatic
    fun currentConfiguration(): GeneralParameterConfigurations =
        configurations ?: (PreferenceStore.findPreference(CONFIGURATIONS_KEY)?.value
            ?.let { gson.fromJson(it, GeneralParameterConfigurations::class.java) }
            ?: GeneralParameterConfigurations()).also { configurations = it }

    @JvmStatic
    fun isSearchEnabled(): Boolean = currentConfiguration().isSearchActive

    @JvmStatic
    fun isFacebookLoginEnabled(): Boolean = currentConfiguration().isFacebookConnectActive

    /**
     * The switch LoginViewModel hands to the login form as "show Facebook login": the same one as
     * isFacebookLoginEnabled.
     */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = isFacebookLoginEnabled()

    /** Whether the order screens show the button to contact help about an order. */
    @JvmStatic
    fun isHelpEnabled(): Boolean = currentConfiguration().showButtonOrderContact
}
