/*
 * Writes the view model factory into an AccountNotActivatedDialogFragment. injectMembers asks the
 * provider once per call and stores the result through the static setter. That setter writes the
 * fragment's field directly, so the field must stay visible to this class.
 */
package com.garrinia.features.userengagement.login.ui;

import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.userengagement.login.presentation.AccountActivationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the injected field of AccountNotActivatedDialogFragment.
 */
public final class AccountNotActivatedDialogFragmentMembersInjector implements MembersInjector<AccountNotActivatedDialogFragment> {
  private final Provider<ProviderViewModelFactory<AccountActivationViewModel>> viewModelFactoryProvider;

  public AccountNotActivatedDialogFragmentMembersInjector(
      Provider<ProviderViewModelFactory<AccountActivationViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AccountNotActivatedDialogFragment> create(
      Provider<ProviderViewModelFactory<AccountActivationViewModel>> viewModelFactoryProvider) {
    return new AccountNotActivatedDialogFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AccountNotActivatedDialogFragment instance) {
    // A new factory is taken from the provider for every fragment injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AccountNotActivatedDialogFragment instance,
      ProviderViewModelFactory<AccountActivationViewModel> viewModelFactory) {
    // A plain field write with no null check; whatever the provider returned is stored.
    instance.viewModelFactory = viewModelFactory;
  }
}
