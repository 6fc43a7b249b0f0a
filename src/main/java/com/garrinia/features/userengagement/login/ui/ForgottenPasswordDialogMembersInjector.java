/*
 * Writes the view model factory and the password recovery tracker into a ForgottenPasswordDialog.
 * injectMembers asks each provider once per call and stores the results through the two static
 * setters, factory first. The setters assign the dialog's lateinit fields directly, which must
 * happen before the dialog reads them in onViewCreated. Each static setter can also be called on
 * its own to set a single field.
 */
package com.garrinia.features.userengagement.login.ui;

import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.userengagement.login.domain.tracking.PasswordRecoveryTracker;
import com.garrinia.features.userengagement.login.presentation.ForgottenPasswordViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the two injected fields of ForgottenPasswordDialog.
 */
public final class ForgottenPasswordDialogMembersInjector implements MembersInjector<ForgottenPasswordDialog> {
  private final Provider<ProviderViewModelFactory<ForgottenPasswordViewModel>> viewModelFactoryProvider;

  private final Provider<PasswordRecoveryTracker> trackerProvider;

  public ForgottenPasswordDialogMembersInjector(
      Provider<ProviderViewModelFactory<ForgottenPasswordViewModel>> viewModelFactoryProvider,
      Provider<PasswordRecoveryTracker> trackerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ForgottenPasswordDialog> create(
      Provider<ProviderViewModelFactory<ForgottenPasswordViewModel>> viewModelFactoryProvider,
      Provider<PasswordRecoveryTracker> trackerProvider) {
    return new ForgottenPasswordDialogMembersInjector(viewModelFactoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(ForgottenPasswordDialog instance) {
    // Each dialog injected gets the values its providers return for that call; nothing is cached
    // here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectViewModelFactory(ForgottenPasswordDialog instance,
      ProviderViewModelFactory<ForgottenPasswordViewModel> viewModelFactory) {
    // A direct write to the lateinit field; until it runs, reading viewModelFactory throws.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(ForgottenPasswordDialog instance,
      PasswordRecoveryTracker tracker) {
    // Also a direct lateinit write, so every tracker call in the dialog depends on this having
    // run.
    instance.tracker = tracker;
  }
}
