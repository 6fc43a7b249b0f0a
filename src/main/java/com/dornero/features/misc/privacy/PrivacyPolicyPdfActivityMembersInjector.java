/*
 * Fills PrivacyPolicyPdfActivity's two view model factories, its error handler and its outside
 * document opener from four providers. injectMembers reads each provider once per call and writes
 * the fields in declaration order; the static inject methods write a single field from an object
 * the caller already holds, and create is a static way to build the injector.
 */
package com.dornero.features.misc.privacy;

import com.dornero.features.misc.MiscViewModel;
import com.dornero.features.misc.MktCartInteractorImpl;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.launcher.LaunchErrorHandler;
import com.garrinia.vpcore.tracking.compliance.ComplianceViewModel;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Writes PrivacyPolicyPdfActivity's four fields; it must run before onCreate reads them.
 */
public final class PrivacyPolicyPdfActivityMembersInjector implements MembersInjector<PrivacyPolicyPdfActivity> {
  private final Provider<ProviderViewModelFactory<MiscViewModel>> miscViewModelProvider;

  private final Provider<ProviderViewModelFactory<ComplianceViewModel>> complianceViewModelProvider;

  private final Provider<LaunchErrorHandler> launchErrorHandlerProvider;

  private final Provider<MktCartInteractorImpl> mktCartInteractorProvider;

  /**
   * The constructor only stores the providers; nothing is fetched until injectMembers runs.
   */
  public PrivacyPolicyPdfActivityMembersInjector(
      Provider<ProviderViewModelFactory<MiscViewModel>> miscViewModelProvider,
      Provider<ProviderViewModelFactory<ComplianceViewModel>> complianceViewModelProvider,
      Provider<LaunchErrorHandler> launchErrorHandlerProvider,
      Provider<MktCartInteractorImpl> mktCartInteractorProvider) {
    this.miscViewModelProvider = miscViewModelProvider;
    this.complianceViewModelProvider = complianceViewModelProvider;
    this.launchErrorHandlerProvider = launchErrorHandlerProvider;
    this.mktCartInteractorProvider = mktCartInteractorProvider;
  }

  public static MembersInjector<PrivacyPolicyPdfActivity> create(
      Provider<ProviderViewModelFactory<MiscViewModel>> miscViewModelProvider,
      Provider<ProviderViewModelFactory<ComplianceViewModel>> complianceViewModelProvider,
      Provider<LaunchErrorHandler> launchErrorHandlerProvider,
      Provider<MktCartInteractorImpl> mktCartInteractorProvider) {
    return new PrivacyPolicyPdfActivityMembersInjector(miscViewModelProvider, complianceViewModelProvider,
        launchErrorHandlerProvider, mktCartInteractorProvider);
  }

  /**
   * If a provider throws, the fields after it stay unset and the activity's later reads of them
   * throw UninitializedPropertyAccessException.
   */
  @Override
  public void injectMembers(PrivacyPolicyPdfActivity instance) {
    injectMiscViewModel(instance, miscViewModelProvider.get());
    injectComplianceViewModel(instance, complianceViewModelProvider.get());
    injectLaunchErrorHandler(instance, launchErrorHandlerProvider.get());
    injectMktCartInteractor(instance, mktCartInteractorProvider.get());
  }

  /**
   * The factory that the activity's documentViewModel lazy reads on first use in onCreate.
   */
  public static void injectMiscViewModel(PrivacyPolicyPdfActivity instance,
      ProviderViewModelFactory<MiscViewModel> miscViewModel) {
    instance.miscViewModel = miscViewModel;
  }

  /**
   * The factory that the consentViewModel lazy reads when the consent button is first tapped.
   */
  public static void injectComplianceViewModel(PrivacyPolicyPdfActivity instance,
      ProviderViewModelFactory<ComplianceViewModel> complianceViewModel) {
    instance.complianceViewModel = complianceViewModel;
  }

  /**
   * Used when the observed state is an Error, with the activity as context.
   */
  public static void injectLaunchErrorHandler(PrivacyPolicyPdfActivity instance,
      LaunchErrorHandler launchErrorHandler) {
    instance.launchErrorHandler = launchErrorHandler;
  }

  /**
   * Used when a loaded file cannot be drawn, to open the policy url outside the app.
   */
  public static void injectMktCartInteractor(PrivacyPolicyPdfActivity instance,
      MktCartInteractorImpl mktCartInteractor) {
    instance.mktCartInteractor = mktCartInteractor;
  }
}
