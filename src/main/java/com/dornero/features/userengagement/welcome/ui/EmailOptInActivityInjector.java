/*
 * Static setters through which dependency injection fills EmailOptInActivity's view model factory,
 * error handler and tracker fields; they assign and do nothing else.
 */
package com.dornero.features.userengagement.welcome.ui;

import com.dornero.features.userengagement.welcome.domain.tracking.EmailOptInTracker;
import com.dornero.features.userengagement.welcome.presentation.EmailOptInViewModel;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.launcher.LaunchErrorHandler;

/**
 * Writes the injected fields of EmailOptInActivity directly; each setter matches one field.
 */
public final class EmailOptInActivityInjector {
  /**
   * No instances: every member is static.
   */
  private EmailOptInActivityInjector() {
  }

  public static void injectViewModelFactory(EmailOptInActivity instance,
      ProviderViewModelFactory<EmailOptInViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectErrorHandler(EmailOptInActivity instance, LaunchErrorHandler errorHandler) {
    // Writes generalErrorDialogHandler, whose name differs from this setter's.
    instance.generalErrorDialogHandler = errorHandler;
  }

  public static void injectTracker(EmailOptInActivity instance, EmailOptInTracker tracker) {
    // Writes eventTracker, whose name also differs from the setter's.
    instance.eventTracker = tracker;
  }
}
