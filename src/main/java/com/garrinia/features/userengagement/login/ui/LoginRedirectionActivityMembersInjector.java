/*
 * Dagger members injector for LoginRedirectionActivity that sets its router and its
 * ProviderViewModelFactory for LoginCountryViewModel. injectMembers takes one value from each
 * provider per call and assigns it through the static methods. LoginComponentImpl calls those
 * static methods directly and sets the view model factory before the router, so the two paths
 * assign the same two fields in opposite orders.
 */
package com.garrinia.features.userengagement.login.ui;

import com.dornero.vpcore.route.Router;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.userengagement.login.presentation.LoginCountryViewModel;

import dagger.MembersInjector;

public final class LoginRedirectionActivityMembersInjector implements MembersInjector<LoginRedirectionActivity> {
  private final javax.inject.Provider<com.dornero.vpcore.route.Router> routerProvider;

  private final javax.inject.Provider<com.garrinia.core.base.viewmodel.ProviderViewModelFactory<com.garrinia.features.userengagement.login.presentation.LoginCountryViewModel>> viewModelFactoryProvider;

  public LoginRedirectionActivityMembersInjector(
      javax.inject.Provider<com.dornero.vpcore.route.Router> routerProvider,
      javax.inject.Provider<com.garrinia.core.base.viewmodel.ProviderViewModelFactory<com.garrinia.features.userengagement.login.presentation.LoginCountryViewModel>> viewModelFactoryProvider) {
    this.routerProvider = routerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LoginRedirectionActivity instance) {
    // Values are assigned as returned, and no null check is made at this point.
    injectRouter(instance, routerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectRouter(LoginRedirectionActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectViewModelFactory(LoginRedirectionActivity instance,
      ProviderViewModelFactory<LoginCountryViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
