/*
 * Builds a new LoginViewModel on every get() from six dependencies: the credentials validator, two
 * validation strategies, the LocaleManager, the Play Services checker and the schedulers. Each
 * dependency is held as a provider and resolved only when get() runs, so constructing this factory
 * creates none of them. The static newInstance is the one place that maps the six values onto the
 * view model constructor, and get() only feeds it.
 */
package com.garrinia.features.userengagement.login.presentation;

import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.features.userengagement.login.ui.PlayServicesChecker;
import com.garrinia.features.welcome.validation.LoginValidationHandler;
import com.garrinia.locale.LocaleManager;
import com.garrinia.vpcore.validation.DefaultValidationStrategy;
import com.garrinia.vpcore.validation.ThirdPartyValidationStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link LoginViewModel}: a new view model on every get(), from what
 * the providers yield at that moment.
 */
public final class LoginFormViewModelFactory implements Factory<LoginViewModel> {
  /**
   * Yields the LoginValidationHandler that the view model receives under the name
   * userCredentialsValidator.
   */
  private final Provider<LoginValidationHandler> userCredentialsValidatorProvider;

  private final Provider<DefaultValidationStrategy> defaultValidationStrategyProvider;

  /**
   * Despite its field name, this provider yields a ThirdPartyValidationStrategy; the view model
   * gets it as its second validation strategy, after the default one.
   */
  private final Provider<ThirdPartyValidationStrategy> facebookValidationStrategyProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * The checker from this provider reaches the view model under the parameter name
   * googlePlayServicesAvailable.
   */
  private final Provider<PlayServicesChecker> playServicesCheckerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public LoginFormViewModelFactory(Provider<LoginValidationHandler> userCredentialsValidatorProvider,
      Provider<DefaultValidationStrategy> defaultValidationStrategyProvider,
      Provider<ThirdPartyValidationStrategy> facebookValidationStrategyProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.userCredentialsValidatorProvider = userCredentialsValidatorProvider;
    this.defaultValidationStrategyProvider = defaultValidationStrategyProvider;
    this.facebookValidationStrategyProvider = facebookValidationStrategyProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static LoginFormViewModelFactory create(
      Provider<LoginValidationHandler> userCredentialsValidatorProvider,
      Provider<DefaultValidationStrategy> defaultValidationStrategyProvider,
      Provider<ThirdPartyValidationStrategy> facebookValidationStrategyProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new LoginFormViewModelFactory(userCredentialsValidatorProvider,
        defaultValidationStrategyProvider, facebookValidationStrategyProvider, localeManagerProvider,
        playServicesCheckerProvider, schedulersProvider);
  }

  /**
   * Parameters are passed positionally to LoginViewModel, so the two strategy arguments must stay
   * in this order: default first, third-party second; both are distinct types, so swapping them
   * does not compile.
   */
  public static LoginViewModel newInstance(LoginValidationHandler userCredentialsValidator,
      DefaultValidationStrategy defaultValidationStrategy,
      ThirdPartyValidationStrategy facebookValidationStrategy, LocaleManager localeManager,
      PlayServicesChecker googlePlayServicesAvailable, SchedulersProvider schedulersProvider) {
    return new LoginViewModel(userCredentialsValidator, defaultValidationStrategy,
        facebookValidationStrategy, localeManager, googlePlayServicesAvailable, schedulersProvider);
  }

  @Override
  public LoginViewModel get() {
    // All six providers are queried once per call, in constructor order, so nothing is shared
    // between two view models unless a provider itself returns the same instance.
    return newInstance(userCredentialsValidatorProvider.get(),
        defaultValidationStrategyProvider.get(), facebookValidationStrategyProvider.get(),
        localeManagerProvider.get(), playServicesCheckerProvider.get(), schedulersProvider.get());
  }
}
