package com.garrinia.app.initializers.app

import android.app.Application
import com.dornero.kawaui.translation.Translations
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.app.AppTranslator

internal class KawaUiTranslationInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        // Installs a new AppTranslator through Translations.translator; it runs at
        // ExtraLow priority.
        Translations.translator = AppTranslator()
    }
}
