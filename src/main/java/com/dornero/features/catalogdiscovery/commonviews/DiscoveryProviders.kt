package com.dornero.features.catalogdiscovery.commonviews

import com.dornero.vpcore.route.Router
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.injection.ApplicationComponent
import javax.inject.Provider

/** The coroutine dispatchers the discovery's view models load on. */
class DispatcherProvider(private val component: ApplicationComponent) : Provider<SchedulersProvider.CoroutineDispatchers> {
    override fun get(): SchedulersProvider.CoroutineDispatchers = component.coroutineDispatchers
}

/** The discovery's backend service. */
class ServiceProvider(private val component: ApplicationComponent) : Provider<CatalogDiscoveryService> {
    override fun get(): CatalogDiscoveryService = component.catalogDiscoveryService()
}

/** Where the search screen hands links it does not open itself. */
class RedirectionHandler(val translationTool: TranslationTool, val linkRouter: Router, val urlRouter: Router)
