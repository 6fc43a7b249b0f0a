/*
 * Dagger factory for AccountActivationViewModel, fed by an activation-mail repository, a locale
 * manager and a schedulers provider. Each get() calls all three providers once and passes the
 * results in constructor order to newInstance, which constructs a new view model, so no instance
 * is shared between calls. AccountDialogComponentImpl creates this factory through create, using
 * providers it builds over its ApplicationComponent.
 */
package com.garrinia.features.userengagement.login.presentation;

import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.features.userengagement.login.domain.ActivationMailRepository;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<AccountActivationViewModel> {
  public final Provider<ActivationMailRepository> loginRepositoryProvider;

  public final Provider<LocaleManager> localeProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public LoginViewModelFactory(Provider<ActivationMailRepository> loginRepositoryProvider,
      Provider<LocaleManager> localeProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.localeProvider = localeProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static LoginViewModelFactory create(
      Provider<ActivationMailRepository> loginRepositoryProvider,
      Provider<LocaleManager> localeProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new LoginViewModelFactory(loginRepositoryProvider, localeProvider, schedulersProvider);
  }

  public static AccountActivationViewModel newInstance(ActivationMailRepository loginRepository,
      LocaleManager localeManager, SchedulersProvider schedulersProvider) {
    return new AccountActivationViewModel(loginRepository, localeManager, schedulersProvider);
  }

  @Override
  public AccountActivationViewModel get() {
    // The providers are queried only here. A failure in one of them, such as the null check in the
    // component's wrapper providers, therefore surfaces when a view model is requested, not when
    // the component is built.
    return newInstance(loginRepositoryProvider.get(), localeProvider.get(), schedulersProvider.get());
  }
}
