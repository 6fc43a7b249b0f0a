package com.garrinia.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.garrinia.locale.LocaleManager

/** The app's resources in the locale of the current site, whatever the device's locale. */
object LocalizedResourcesProvider {

    @JvmStatic
    fun get(context: Context): Resources {
        val locale = LocaleManager.getInstance().getCurrentLocale()
        val configuration = Configuration(context.resources.configuration)
        if (configuration.locales.get(0) == locale) {
            return context.resources
        }
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).resources
    }
}
