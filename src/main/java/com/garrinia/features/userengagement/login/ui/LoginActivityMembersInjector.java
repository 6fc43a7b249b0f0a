/*
 * Dagger members injector that fills six fields of LoginActivity: router, view model factory,
 * validation result handler, Facebook connector, startup navigator and login tracker.
 * injectMembers asks each provider once per call and writes the results through the static inject
 * methods in that order. LoginComponentImpl calls the same static methods one by one with
 * instances it builds itself, so these providers are bypassed on that path. Because the static
 * methods assign instance fields directly, those LoginActivity fields must be visible to this
 * package and cannot be private.
 */
package com.garrinia.features.userengagement.login.ui;

import com.dornero.vpcore.route.Router;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.launcher.StartupNavigator;
import com.garrinia.features.userengagement.facebook.FacebookConnector;
import com.garrinia.features.userengagement.login.domain.tracking.LoginTracker;
import com.garrinia.features.userengagement.login.presentation.LoginViewModel;
import com.garrinia.vpcore.validation.ValidationResultHandler;

import dagger.MembersInjector;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final javax.inject.Provider<com.dornero.vpcore.route.Router> routerProvider;

  /**
   * Must produce a ProviderViewModelFactory typed for LoginViewModel, because
   * injectViewModelFactory assigns it to the activity's viewModelFactory field.
   */
  private final javax.inject.Provider<com.garrinia.core.base.viewmodel.ProviderViewModelFactory<com.garrinia.features.userengagement.login.presentation.LoginViewModel>> viewModelFactoryProvider;

  private final javax.inject.Provider<com.garrinia.vpcore.validation.ValidationResultHandler> validationHelperProvider;

  private final javax.inject.Provider<com.garrinia.features.userengagement.facebook.FacebookConnector> facebookHelperProvider;

  private final javax.inject.Provider<StartupNavigator> launcherHelperProvider;

  private final javax.inject.Provider<com.garrinia.features.userengagement.login.domain.tracking.LoginTracker> trackerProvider;

  public LoginActivityMembersInjector(
      javax.inject.Provider<com.dornero.vpcore.route.Router> routerProvider,
      javax.inject.Provider<com.garrinia.core.base.viewmodel.ProviderViewModelFactory<com.garrinia.features.userengagement.login.presentation.LoginViewModel>> viewModelFactoryProvider,
      javax.inject.Provider<com.garrinia.vpcore.validation.ValidationResultHandler> validationHelperProvider,
      javax.inject.Provider<com.garrinia.features.userengagement.facebook.FacebookConnector> facebookHelperProvider,
      javax.inject.Provider<StartupNavigator> launcherHelperProvider,
      javax.inject.Provider<LoginTracker> trackerProvider) {
    this.routerProvider = routerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.validationHelperProvider = validationHelperProvider;
    this.facebookHelperProvider = facebookHelperProvider;
    this.launcherHelperProvider = launcherHelperProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call queries all six providers again. Injecting the same activity twice can therefore
   * replace each field with a different instance whenever a provider does not cache.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectRouter(instance, routerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectValidationHelper(instance, validationHelperProvider.get());
    injectFacebookHelper(instance, facebookHelperProvider.get());
    injectLauncherHelper(instance, launcherHelperProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectRouter(LoginActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectViewModelFactory(LoginActivity instance,
      ProviderViewModelFactory<LoginViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectValidationHelper(LoginActivity instance,
      ValidationResultHandler validationHelper) {
    // Writes validationResultHandler, not a field named after the method, so trace its use by the
    // field name.
    instance.validationResultHandler = validationHelper;
  }

  public static void injectFacebookHelper(LoginActivity instance, FacebookConnector facebookHelper) {
    instance.facebookConnector = facebookHelper;
  }

  public static void injectLauncherHelper(LoginActivity instance, StartupNavigator launcherHelper) {
    // Writes the startupAppLauncher field with the StartupNavigator.
    instance.startupAppLauncher = launcherHelper;
  }

  public static void injectTracker(LoginActivity instance, LoginTracker tracker) {
    // Writes the eventTracker field with the LoginTracker.
    instance.eventTracker = tracker;
  }
}
