package com.dornero.features.userengagement.opendoor.injection

import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.datasource.AppThemesDataSource
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * What the open-door welcome takes from the application component.
 */
class OpenDoorWelcomeComponent(private val component: ApplicationComponent) {
    val translationTool: TranslationTool get() = component.translationTool

    fun linkRouter(): LinkRouter = component.linkRouter

    fun localeManager(): LocaleManager = component.localeManager

    fun themesDataSource(): AppThemesDataSource = AppThemesDataSource()

    fun mixPanelManager(): MixPanelManager = component.mixPanelManager()

    fun rxJavaSchedulers(): SchedulersProvider.RxJavaSchedulers {
        val schedulers = component.schedulersProvider.schedulers()
        return object : SchedulersProvider.RxJavaSchedulers {
            override fun mainThread() = schedulers.mainThread()
            override fun io() = schedulers.io()
            override fun computation() = schedulers.computation()
        }
    }
}

fun get(): OpenDoorWelcomeComponent = OpenDoorWelcomeComponent(ComponentProvider.get())
