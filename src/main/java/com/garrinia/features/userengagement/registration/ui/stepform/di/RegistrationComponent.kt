/*
 * Fills the third-party sign-up activity's fields from the application component. Unlike the step
 * form's components, it has no builder and keeps no providers as fields. Each inject call creates
 * the Retrofit service once and wires a view model factory. That factory's Provider builds a fresh
 * RegistrationViewModel, with its registration interactor and repository, each time it is asked.
 */
package com.garrinia.features.userengagement.registration.ui.stepform.di

import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import com.dornero.features.postsales.communication.other.presentation.TrackingManager
import com.dornero.features.userengagement.injection.UserEngagementAppComponent
import com.dornero.features.userengagement.startup.ActivityLinkFactory
import com.dornero.features.userengagement.startup.StartupAppLauncher
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.features.userengagement.registration.data.remote.RegistrationDataRepository
import com.garrinia.features.userengagement.registration.data.remote.RegistrationService
import com.garrinia.features.userengagement.registration.domain.stepform.interactor.RegistrationInteractorImpl
import com.garrinia.features.userengagement.registration.presentation.delegate.RegistrationResultDelegate
import com.garrinia.features.userengagement.registration.presentation.viewmodel.RegistrationViewModel
import com.garrinia.features.userengagement.registration.ui.stepform.RegistrationTracker
import com.garrinia.features.userengagement.registration.ui.stepform.ThirdPartyRegistrationActivity
import com.garrinia.vpcore.validation.provider.AdvertisingIdProviderFactory
import javax.inject.Provider

/** Injects the third-party sign-up screen over the application component, as [StepFormComponent] does. */
class RegistrationComponent(private val appComponent: ApplicationComponent) {

    fun inject(activity: ThirdPartyRegistrationActivity) {
        // The context is read from the application component only when the advertising-id provider
        // factory asks for it.
        val contextProvider = Provider<android.content.Context> { appComponent.context }
        // Created eagerly at inject time, so every view model this activity's factory builds
        // shares this one service.
        val service = appComponent.retrofit.create(RegistrationService::class.java)
        activity.translationTool = appComponent.translationTool
        // AdvertisingIdProviderFactory.create(...).get() runs inside this Provider, so a new
        // advertising-id provider is made for each view model build.
        activity.viewModelFactory = ProviderViewModelFactory(Provider {
            RegistrationViewModel(
                appComponent.context,
                appComponent.localeManager,
                RegistrationInteractorImpl(
                    AdvertisingIdProviderFactory.create(contextProvider).get(),
                    RegistrationDataRepository(service)
                ),
                appComponent.schedulersProvider
            )
        })
        activity.registrationResultDelegate = RegistrationResultDelegate()
        activity.generalErrorDialogHandler = GeneralErrorDialogHandler(appComponent.translationTool)
        // The launcher and its link factory use the same link router that is also set as the
        // activity's router below.
        activity.startupAppLauncher = StartupAppLauncher(appComponent.linkRouter, ActivityLinkFactory(appComponent.linkRouter))
        activity.tagManager = TrackingManager(appComponent.linkRouter)
        activity.router = appComponent.linkRouter
        // A UserEngagementAppComponent is built over the application component here only to read
        // its schedulers.
        activity.schedulers = UserEngagementAppComponent(appComponent).rxJavaSchedulers()
        activity.eventTracker = RegistrationTracker(appComponent.mixPanelManager())
    }
}
