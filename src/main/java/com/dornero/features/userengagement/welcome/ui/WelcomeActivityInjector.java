/*
 * Static setters through which dependency injection fills WelcomeActivity's session, launcher,
 * intent builder, router and compliance fields, one assignment each.
 */
package com.dornero.features.userengagement.welcome.ui;

import com.dornero.vpcore.route.Router;
import com.garrinia.authentication.LoginSession;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.launcher.StartupNavigator;
import com.garrinia.router.intentbuilder.ue.UserEngagementIntentBuilder;
import com.garrinia.vpcore.tracking.compliance.ComplianceViewModel;

/**
 * Writes the injected fields of WelcomeActivity directly. Those fields must stay visible to this
 * package, and renaming one means updating the matching static setter.
 */
public final class WelcomeActivityInjector {
  /**
   * Only static members, so the constructor is private.
   */
  private WelcomeActivityInjector() {
  }

  public static void injectSessionManager(WelcomeActivity instance, LoginSession sessionManager) {
    // The LoginSession lands in a field named sessionManager.
    instance.sessionManager = sessionManager;
  }

  public static void injectLauncher(WelcomeActivity instance, StartupNavigator launcher) {
    // The StartupNavigator is stored as launcher.
    instance.launcher = launcher;
  }

  public static void injectIntentBuilder(WelcomeActivity instance, UserEngagementIntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectRouter(WelcomeActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectComplianceViewModel(WelcomeActivity instance,
      ProviderViewModelFactory<ComplianceViewModel> complianceViewModel) {
    // This field receives a ProviderViewModelFactory for ComplianceViewModel, so despite its name
    // it holds the factory, not a view model.
    instance.complianceViewModel = complianceViewModel;
  }
}
