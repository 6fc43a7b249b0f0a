/*
 * Fills DocumentViewerFragment's miscViewModel field from a provider, either through injectMembers
 * or directly through the static injectMiscViewModel when the caller already holds the factory.
 */
package com.dornero.features.misc.legalterms;

import com.dornero.features.misc.MiscViewModel;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Writes DocumentViewerFragment's view model factory; it must run before the fragment reads it.
 */
public final class DocumentViewerFragmentMembersInjector implements MembersInjector<DocumentViewerFragment> {
  private final Provider<ProviderViewModelFactory<MiscViewModel>> miscViewModelProvider;

  public DocumentViewerFragmentMembersInjector(
      Provider<ProviderViewModelFactory<MiscViewModel>> miscViewModelProvider) {
    this.miscViewModelProvider = miscViewModelProvider;
  }

  public static MembersInjector<DocumentViewerFragment> create(
      Provider<ProviderViewModelFactory<MiscViewModel>> miscViewModelProvider) {
    return new DocumentViewerFragmentMembersInjector(miscViewModelProvider);
  }

  /**
   * Asks the provider anew on each call, so every injected fragment gets whatever factory the
   * provider returns at that time.
   */
  @Override
  public void injectMembers(DocumentViewerFragment instance) {
    injectMiscViewModel(instance, miscViewModelProvider.get());
  }

  /**
   * Sets the field that the fragment's lazy viewModel reads on first use.
   */
  public static void injectMiscViewModel(DocumentViewerFragment instance,
      ProviderViewModelFactory<MiscViewModel> miscViewModel) {
    instance.miscViewModel = miscViewModel;
  }
}
