/*
 * Builds the sign-up screen's injector by hand. StepFormComponentBuilder takes the application
 * component, and build() returns a private implementation behind the StepFormComponent interface.
 * The implementation keeps Providers as fields. The context, Retrofit and registration service
 * providers read the application component on each get. The advertising-id and third-party
 * validation strategy providers are assembled once per component from those. inject hands the
 * activity a view model factory whose Provider builds a new StepFormViewModel on each get, along
 * with its dialogs, delegates, navigator and router.
 */
package com.garrinia.features.userengagement.registration.ui.stepform.di

import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.features.launcher.LaunchErrorHandler
import com.garrinia.features.launcher.StartupNavigator
import com.garrinia.features.userengagement.facebook.FacebookConnector
import com.garrinia.features.userengagement.registration.data.remote.RegistrationDataRepository
import com.garrinia.features.userengagement.registration.data.remote.RegistrationService
import com.garrinia.features.userengagement.registration.data.remote.StepFormDataRepository
import com.garrinia.features.userengagement.registration.domain.stepform.interactor.RegistrationInteractorImpl
import com.garrinia.features.userengagement.registration.domain.stepform.interactor.RetrieveStepFormInteractorImpl
import com.garrinia.features.userengagement.registration.presentation.StepFormViewModel
import com.garrinia.features.userengagement.registration.presentation.delegate.MemberRegistrationDelegate
import com.garrinia.features.userengagement.registration.presentation.delegate.RegistrationResultHandler
import com.garrinia.features.userengagement.registration.presentation.delegate.RegistrationViewModelDelegateImpl
import com.garrinia.features.userengagement.registration.presentation.mapper.RegistrationMemberMapper
import com.garrinia.features.userengagement.registration.presentation.mapper.StepFormMapper
import com.garrinia.features.userengagement.registration.ui.stepform.StepFormActivity
import com.garrinia.logger.FrontendLogger
import com.garrinia.vpcore.tracking.ExceptionTracker
import com.garrinia.vpcore.validation.DateLagStoreFactory
import com.garrinia.vpcore.validation.DefaultValidationResultDialogFactory
import com.garrinia.vpcore.validation.ThirdPartyValidationStrategyFactory
import com.garrinia.vpcore.validation.ValidationResultHandler
import com.garrinia.vpcore.validation.di.ValidationServiceDecoratorFactory
import com.garrinia.vpcore.validation.di.ValidationServiceFactory
import com.garrinia.vpcore.validation.provider.AdvertisingIdProvider
import com.garrinia.vpcore.validation.provider.AdvertisingIdProviderFactory
import javax.inject.Provider

/**
 * Injects the sign-up screen.
 */
internal interface StepFormComponent {
    fun inject(activity: StepFormActivity)
}

/**
 * Builds [StepFormComponent] over the application component, the way the tree's hand-written
 * components do.
 */
internal class StepFormComponentBuilder private constructor() {
    private var appComponent: ApplicationComponent? = null

    fun appComponent(appComponent: ApplicationComponent): StepFormComponentBuilder = apply {
        this.appComponent = appComponent
    }

    /**
     * Throws IllegalArgumentException with this message if appComponent(...) was not called first.
     */
    fun build(): StepFormComponent = StepFormComponentImpl(
        requireNotNull(appComponent) { "ApplicationComponent must be set" }
    )

    companion object {
        @JvmStatic
        fun builder() = StepFormComponentBuilder()
    }
}

private class StepFormComponentImpl(private val appComponent: ApplicationComponent) : StepFormComponent {
    private val contextProvider = Provider<android.content.Context> { appComponent.context }
    private val retrofitProvider = Provider { appComponent.retrofit }
    /**
     * Each get creates a new service. One view model build calls it twice, once for the step form
     * repository and once for the registration repository.
     */
    private val serviceProvider = Provider { appComponent.retrofit.create(RegistrationService::class.java) }
    /**
     * Made once per component and shared by the third-party validation strategy below and by every
     * registration interactor the view model provider builds.
     */
    private val advertisingIdProvider: Provider<AdvertisingIdProvider> = AdvertisingIdProviderFactory.create(contextProvider)
    /**
     * The validation service reads Retrofit through retrofitProvider, and its decorator adds a
     * date-lag store built over the context.
     */
    private val thirdPartyValidationStrategyProvider = ThirdPartyValidationStrategyFactory.create(
        advertisingIdProvider,
        ValidationServiceDecoratorFactory.create(
            ValidationServiceFactory.create(retrofitProvider),
            DateLagStoreFactory.create(contextProvider)
        )
    )
    /**
     * A new StepFormViewModel and its interactors, mapper and delegate are built on each get.
     * Whether one is reused is left to the factory holding this provider.
     */
    private val viewModelProvider = Provider {
        StepFormViewModel(
            RetrieveStepFormInteractorImpl(
                StepFormDataRepository(appComponent.context, serviceProvider.get(), appComponent.localeManager)
            ),
            StepFormMapper(),
            RegistrationInteractorImpl(advertisingIdProvider.get(), RegistrationDataRepository(serviceProvider.get())),
            RegistrationViewModelDelegateImpl(
                appComponent.localeManager,
                appComponent.loginValidationHandler(),
                Provider { appComponent.defaultValidationStrategy() },
                thirdPartyValidationStrategyProvider
            ),
            ExceptionTracker(),
            appComponent.schedulersProvider
        )
    }

    override fun inject(activity: StepFormActivity) {
        activity.viewModelFactory = ProviderViewModelFactory(viewModelProvider)
        activity.facebookConnector = FacebookConnector()
        activity.generalErrorDialogHandler = LaunchErrorHandler()
        // Validation result dialogs go through the app router and the app info.
        activity.validationResultHandler = ValidationResultHandler(
            DefaultValidationResultDialogFactory(appComponent.router, appComponent.appInfo)
        )
        // Registration results pass through the member mapper, then the result handler, which logs
        // with a FrontendLogger.
        activity.registrationResultDelegate = MemberRegistrationDelegate(
            RegistrationMemberMapper(),
            RegistrationResultHandler(appComponent.context, FrontendLogger())
        )
        activity.startupAppLauncher = StartupNavigator(appComponent.router)
        activity.router = appComponent.router
    }
}
