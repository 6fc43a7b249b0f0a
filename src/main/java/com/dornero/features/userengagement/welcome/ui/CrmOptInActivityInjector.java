/*
 * Static setters that dependency injection calls to fill CrmOptInActivity's view model factory,
 * error handler and tracker fields.
 */
package com.dornero.features.userengagement.welcome.ui;

import com.dornero.features.userengagement.welcome.domain.tracking.CrmOptInTracker;
import com.dornero.features.userengagement.welcome.presentation.CrmOptInViewModel;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.launcher.LaunchErrorHandler;

/**
 * Writes the injected fields of CrmOptInActivity directly; each setter matches one field.
 */
public final class CrmOptInActivityInjector {
  /**
   * Private so the class is only a holder of static methods.
   */
  private CrmOptInActivityInjector() {
  }

  public static void injectViewModelFactory(CrmOptInActivity instance,
      ProviderViewModelFactory<CrmOptInViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectErrorHandler(CrmOptInActivity instance, LaunchErrorHandler errorHandler) {
    // The setter's name and the field's differ: this fills generalErrorDialogHandler.
    instance.generalErrorDialogHandler = errorHandler;
  }

  public static void injectTracker(CrmOptInActivity instance, CrmOptInTracker tracker) {
    // Fills the field named eventTracker.
    instance.eventTracker = tracker;
  }
}
