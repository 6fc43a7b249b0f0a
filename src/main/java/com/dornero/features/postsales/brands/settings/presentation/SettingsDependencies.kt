package com.dornero.features.postsales.brands.settings.presentation

import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/** Where the settings dialog's texts come from: the app's translations. */
internal fun ApplicationComponent.messageDataSource(): TranslationTool = translationTool

/** What the settings dialog reports its page views with. */
internal fun ApplicationComponent.pageNameProvider(): MixPanelManager = mixPanelManager()
