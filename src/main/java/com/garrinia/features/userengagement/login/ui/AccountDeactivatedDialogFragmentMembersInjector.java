/*
 * Writes the view model factory and the router into an AccountDeactivatedDialogFragment.
 * injectMembers asks each provider once per call and stores the results through the two static
 * setters, factory first. The setters assign the fragment's fields directly, so those fields must
 * stay visible to this class. The static setters can also be called on their own to set a single
 * field.
 */
package com.garrinia.features.userengagement.login.ui;

import com.dornero.vpcore.route.Router;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.userengagement.login.presentation.AccountActivationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the two injected fields of AccountDeactivatedDialogFragment.
 */
public final class AccountDeactivatedDialogFragmentMembersInjector implements MembersInjector<AccountDeactivatedDialogFragment> {
  private final Provider<ProviderViewModelFactory<AccountActivationViewModel>> viewModelFactoryProvider;

  private final Provider<Router> routerProvider;

  public AccountDeactivatedDialogFragmentMembersInjector(
      Provider<ProviderViewModelFactory<AccountActivationViewModel>> viewModelFactoryProvider,
      Provider<Router> routerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<AccountDeactivatedDialogFragment> create(
      Provider<ProviderViewModelFactory<AccountActivationViewModel>> viewModelFactoryProvider,
      Provider<Router> routerProvider) {
    return new AccountDeactivatedDialogFragmentMembersInjector(viewModelFactoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(AccountDeactivatedDialogFragment instance) {
    // A new value is taken from each provider for every fragment injected, so two fragments share
    // a factory or router only if the provider returns the same one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectViewModelFactory(AccountDeactivatedDialogFragment instance,
      ProviderViewModelFactory<AccountActivationViewModel> viewModelFactory) {
    // A plain field write with no null check; a null from the provider is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRouter(AccountDeactivatedDialogFragment instance, Router router) {
    // Like the factory setter, the router is written directly to the fragment field.
    instance.router = router;
  }
}
