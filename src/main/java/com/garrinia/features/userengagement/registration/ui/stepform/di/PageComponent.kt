/*
 * Builds the injector for a sign-up form page by hand over the application component. On inject it
 * gives the fragment a view model factory, an intent builder and the router. The factory draws
 * from a Provider that builds a new RegistrationViewModel, with its validator and its e-mail and
 * sponsorship checks, on each get. builder() and applicationComponent(...) must run before
 * build().
 */
package com.garrinia.features.userengagement.registration.ui.stepform.di

import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.features.userengagement.registration.data.remote.EmailValidationRepository
import com.garrinia.features.userengagement.registration.data.remote.RegistrationService
import com.garrinia.features.userengagement.registration.data.remote.SponsorshipCodeRepository
import com.garrinia.features.userengagement.registration.domain.stepform.interactor.ValidateEmailInteractorImpl
import com.garrinia.features.userengagement.registration.presentation.RegistrationValidator
import com.garrinia.features.userengagement.registration.presentation.RegistrationViewModel
import com.garrinia.features.userengagement.registration.ui.stepform.view.StepFormPageFragment
import com.garrinia.features.userengagement.sponsorship.domain.ValidateSponsorshipInteractor
import com.garrinia.router.intentbuilder.MiscIntentBuilder
import com.garrinia.vpcore.tracking.ExceptionTracker
import javax.inject.Provider

/**
 * Injects a page of the sign-up form.
 */
interface PageComponent {
    fun inject(fragment: StepFormPageFragment)
}

/**
 * The page component over the application component, built as the tree's hand-written Dagger
 * components are.
 */
class DaggerPageComponent private constructor(private val applicationComponent: ApplicationComponent) : PageComponent {

    /**
     * Each get creates a RegistrationService from the app's Retrofit. The e-mail and sponsorship
     * repositories below each call it, so one view model build asks for the service twice.
     */
    private val serviceProvider = Provider { applicationComponent.retrofit.create(RegistrationService::class.java) }

    private val viewModelProvider = Provider {
        RegistrationViewModel(
            RegistrationValidator(
                ValidateEmailInteractorImpl(EmailValidationRepository(serviceProvider.get())),
                applicationComponent.localeManager,
                ValidateSponsorshipInteractor(SponsorshipCodeRepository(serviceProvider.get()))
            ),
            ExceptionTracker(),
            applicationComponent.schedulersProvider
        )
    }

    override fun inject(fragment: StepFormPageFragment) {
        fragment.viewModelFactory = ProviderViewModelFactory(viewModelProvider)
        fragment.miscIntentBuilder = MiscIntentBuilder(applicationComponent.router)
        // The intent builder above and the fragment are handed the same application router.
        fragment.router = applicationComponent.router
    }

    class Builder internal constructor() {
        private var applicationComponent: ApplicationComponent? = null

        fun applicationComponent(applicationComponent: ApplicationComponent): Builder = apply {
            this.applicationComponent = applicationComponent
        }

        /**
         * Throws IllegalArgumentException with this message when applicationComponent(...) was
         * never called.
         */
        fun build(): PageComponent = DaggerPageComponent(
            requireNotNull(applicationComponent) { "ApplicationComponent must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
