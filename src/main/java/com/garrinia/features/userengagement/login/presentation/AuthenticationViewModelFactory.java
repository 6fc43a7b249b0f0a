/*
 * Dagger factory that builds a ForgottenPasswordViewModel from a password-reminder use case and a
 * schedulers provider. get() takes one value from each stored Provider and passes both to
 * newInstance, so every get() calls both providers again and returns a new view model. Nothing is
 * cached here. newInstance lets a caller that already holds both dependencies build the view model
 * directly.
 */
package com.garrinia.features.userengagement.login.presentation;

import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.features.userengagement.login.domain.usecase.SendPasswordReminderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationViewModelFactory implements Factory<ForgottenPasswordViewModel> {
  public final Provider<SendPasswordReminderUseCase> authenticationUseCaseProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public AuthenticationViewModelFactory(
      Provider<SendPasswordReminderUseCase> authenticationUseCaseProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * LoginComponentImpl wires the factory through create. Only the providers are stored, and
   * nothing is resolved until get() runs.
   */
  public static AuthenticationViewModelFactory create(
      Provider<SendPasswordReminderUseCase> authenticationUseCaseProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new AuthenticationViewModelFactory(authenticationUseCaseProvider, schedulersProvider);
  }

  public static ForgottenPasswordViewModel newInstance(
      SendPasswordReminderUseCase authenticationUseCase, SchedulersProvider schedulersProvider) {
    return new ForgottenPasswordViewModel(authenticationUseCase, schedulersProvider);
  }

  @Override
  public ForgottenPasswordViewModel get() {
    return newInstance(authenticationUseCaseProvider.get(), schedulersProvider.get());
  }
}
