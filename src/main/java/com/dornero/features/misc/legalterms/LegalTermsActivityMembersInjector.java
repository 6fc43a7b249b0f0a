/*
 * Fills LegalTermsActivity's registrationInfoStore and mktCartInteractor from two providers;
 * injectMembers sets both in turn, while the static inject methods set one field each from an
 * object the caller already has.
 */
package com.dornero.features.misc.legalterms;

import com.dornero.features.misc.MktCartInteractorImpl;
import com.garrinia.datasource.RegistrationInfoStore;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Writes LegalTermsActivity's two fields; it must run before onCreate reads them.
 */
public final class LegalTermsActivityMembersInjector implements MembersInjector<LegalTermsActivity> {
  private final Provider<RegistrationInfoStore> registrationInfoStoreProvider;

  private final Provider<MktCartInteractorImpl> mktCartInteractorProvider;

  public LegalTermsActivityMembersInjector(
      Provider<RegistrationInfoStore> registrationInfoStoreProvider,
      Provider<MktCartInteractorImpl> mktCartInteractorProvider) {
    this.registrationInfoStoreProvider = registrationInfoStoreProvider;
    this.mktCartInteractorProvider = mktCartInteractorProvider;
  }

  public static MembersInjector<LegalTermsActivity> create(
      Provider<RegistrationInfoStore> registrationInfoStoreProvider,
      Provider<MktCartInteractorImpl> mktCartInteractorProvider) {
    return new LegalTermsActivityMembersInjector(registrationInfoStoreProvider, mktCartInteractorProvider);
  }

  /**
   * registrationInfoStore is set first and mktCartInteractor second, each from a fresh provider
   * call; if a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(LegalTermsActivity instance) {
    injectRegistrationInfoStore(instance, registrationInfoStoreProvider.get());
    injectMktCartInteractor(instance, mktCartInteractorProvider.get());
  }

  /**
   * onCreate reads this field to pick the cgv or cgu url for the document viewer.
   */
  public static void injectRegistrationInfoStore(LegalTermsActivity instance,
      RegistrationInfoStore registrationInfoStore) {
    instance.registrationInfoStore = registrationInfoStore;
  }

  /**
   * openDocumentOutside uses this field when the viewer cannot draw the document.
   */
  public static void injectMktCartInteractor(LegalTermsActivity instance,
      MktCartInteractorImpl mktCartInteractor) {
    instance.mktCartInteractor = mktCartInteractor;
  }
}
