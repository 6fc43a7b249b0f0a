/*
 * Dagger factory that builds a CrmOptInViewModel from an UpdateCrmOptInUseCase and a
 * SchedulersProvider. Both providers are stored and only resolved when get() runs, so each get()
 * yields a new view model. create is the entry used when wiring providers into the graph;
 * newInstance takes already-resolved values and is the single place the constructor is called.
 */
package com.dornero.features.userengagement.welcome.presentation;

import com.dornero.features.userengagement.welcome.domain.usecase.UpdateCrmOptInUseCase;
import com.garrinia.core.base.scheduler.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModelFactory implements Factory<CrmOptInViewModel> {
    public final Provider<UpdateCrmOptInUseCase> useCaseProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public WelcomeViewModelFactory(
            Provider<UpdateCrmOptInUseCase> useCaseProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        this.useCaseProvider = useCaseProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public CrmOptInViewModel get() {
        return newInstance(useCaseProvider.get(), schedulersProvider.get());
    }

    public static WelcomeViewModelFactory create(
            Provider<UpdateCrmOptInUseCase> useCaseProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        return new WelcomeViewModelFactory(useCaseProvider, schedulersProvider);
    }

    public static CrmOptInViewModel newInstance(UpdateCrmOptInUseCase useCase,
            SchedulersProvider schedulersProvider) {
        return new CrmOptInViewModel(useCase, schedulersProvider);
    }
}
