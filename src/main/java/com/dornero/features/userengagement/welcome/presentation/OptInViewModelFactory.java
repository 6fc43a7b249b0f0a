/*
 * Dagger factory that builds an EmailOptInViewModel from an OptInUseCase and a SchedulersProvider.
 * It keeps the two providers and resolves them only inside get(), so every get() constructs a
 * fresh view model from whatever the providers return at that moment. The static create wraps
 * providers for the graph, while newInstance takes ready values and does the construction for both
 * paths.
 */
package com.dornero.features.userengagement.welcome.presentation;

import com.dornero.features.userengagement.welcome.domain.usecase.OptInUseCase;
import com.garrinia.core.base.scheduler.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInViewModelFactory implements Factory<EmailOptInViewModel> {
    public final Provider<OptInUseCase> useCaseProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public OptInViewModelFactory(
            Provider<OptInUseCase> useCaseProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        this.useCaseProvider = useCaseProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public EmailOptInViewModel get() {
        return newInstance(useCaseProvider.get(), schedulersProvider.get());
    }

    public static OptInViewModelFactory create(
            Provider<OptInUseCase> useCaseProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        return new OptInViewModelFactory(useCaseProvider, schedulersProvider);
    }

    public static EmailOptInViewModel newInstance(OptInUseCase optinUseCase,
            SchedulersProvider schedulersProvider) {
        return new EmailOptInViewModel(optinUseCase, schedulersProvider);
    }
}
