/*
 * Adapts ApplicationComponent to the accessor names the user-engagement screens call, forwarding
 * each one to a component property or method. A new adapter is built on every get call, wrapping
 * whatever ComponentProvider returns at that moment, so callers should not expect one shared
 * instance.
 */
package com.dornero.features.userengagement.injection

import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.authentication.LoginSession
import com.garrinia.datasource.AppThemesDataSource
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * What the user-engagement screens that inject themselves by hand (open-door welcome, authentication) take
 * from the application component, under the names they call.
 */
class UserEngagementAppComponent(private val component: ApplicationComponent) {
    /**
     * A getter, so the component is read on each access rather than cached.
     */
    val translationTool: TranslationTool get() = component.translationTool

    fun linkRouter(): LinkRouter = component.linkRouter

    fun localeManager(): LocaleManager = component.localeManager

    /**
     * Each call builds a new AppThemesDataSource, so two calls give two separate instances.
     */
    fun themesDataSource(): AppThemesDataSource = AppThemesDataSource()

    /**
     * Same as themesDataSource, including a fresh instance per call.
     */
    fun appThemesDataSource(): AppThemesDataSource = themesDataSource()

    /** The app's state the authentication works on: the member's login session. */
    fun appState(): LoginSession = component.loginSession

    fun mixPanelManager(): MixPanelManager = component.mixPanelManager()

    /**
     * Fetches the schedulers once per call and returns an object that forwards main thread, io and
     * computation to that fetched set.
     */
    fun rxJavaSchedulers(): SchedulersProvider.RxJavaSchedulers {
        val schedulers = component.schedulersProvider.schedulers()
        return object : SchedulersProvider.RxJavaSchedulers {
            override fun mainThread() = schedulers.mainThread()
            override fun io() = schedulers.io()
            override fun computation() = schedulers.computation()
        }
    }
}

/**
 * Top-level get; the provider object below calls it by its full name so that it does not resolve
 * to its own get.
 */
fun get(): UserEngagementAppComponent = UserEngagementAppComponent(ComponentProvider.get())

object UserEngagementComponentProvider {
    fun get(): UserEngagementAppComponent = com.dornero.features.userengagement.injection.get()
}
