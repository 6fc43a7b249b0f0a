/*
 * Adapts BrandsComponent methods to javax.inject.Provider, so the view-model factories resolve
 * each dependency only when they call get(). Every provider asks the component anew on each get().
 * Whether the result is shared depends on the component, which hands out one repository per
 * component but a new use case object per call. TrackerProvider and CoroutineScopeProvider build
 * fresh objects on every call.
 */
package com.dornero.features.postsales.brands.ui.di

import com.dornero.features.postsales.brands.heart.domain.GetNotificationSettingUseCase
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository
import com.dornero.features.postsales.brands.ui.domain.IsSubscribedBrandUseCase
import com.dornero.features.postsales.brands.ui.tracking.BrandsTracker
import com.dornero.vpcore.schedulers.SchedulersProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The providers the brands screens build their view models from, each reading the [BrandsComponent]
 * (in place of Dagger's generated factories).
 */
internal class BrandsRepositoryProvider(private val component: BrandsComponent) : Provider<BrandsRepository> {
    override fun get(): BrandsRepository = component.brandsRepository()
}

/** Hands on what [delegate] provides. */
internal class BrandsRepositoryDelegate(private val delegate: Provider<BrandsRepository>) : Provider<BrandsRepository> {
    /**
     * Adds no behaviour; each get() goes to the wrapped provider.
     */
    override fun get(): BrandsRepository = delegate.get()
}

internal class IsSubscribedBrandUseCaseProvider(private val component: BrandsComponent) : Provider<IsSubscribedBrandUseCase> {
    override fun get(): IsSubscribedBrandUseCase = component.isSubscribedBrandUseCase()
}

internal class NotificationSettingUseCaseProvider(private val component: BrandsComponent) : Provider<GetNotificationSettingUseCase> {
    override fun get(): GetNotificationSettingUseCase = component.getNotificationSettingUseCase()
}

internal class TrackerProvider(private val component: BrandsComponent) : Provider<BrandsTracker> {
    /**
     * Wraps the component's Mixpanel manager in a new tracker on each call.
     */
    override fun get(): BrandsTracker = BrandsTracker(component.mixPanelManager())
}

/** A new scope on the main dispatcher, for one view model. */
internal class CoroutineScopeProvider(private val component: BrandsComponent) : Provider<CoroutineScope> {
    /**
     * SupervisorJob keeps one failed child from cancelling the rest of the scope. Each call makes
     * a new scope, so the view model that receives it owns it and must cancel it;
     * AllBrandsViewModel does so in onCleared.
     */
    override fun get(): CoroutineScope =
        CoroutineScope(SupervisorJob() + component.schedulersProvider().coroutineDispatchers().main())
}

internal class SchedulerProvider(private val component: BrandsComponent) : Provider<SchedulersProvider> {
    override fun get(): SchedulersProvider = component.schedulersProvider()
}
