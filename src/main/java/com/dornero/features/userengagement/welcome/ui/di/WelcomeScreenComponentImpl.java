/*
 * Dagger component that injects WelcomeActivity from the ApplicationComponent. It sets the router
 * and login session directly, builds a StartupNavigator and a UserEngagementIntentBuilder on the
 * router, and hands over a ProviderViewModelFactory whose provider creates ComplianceViewModel
 * from a OneTrustInteractor and a SchedulersProvider. initialize wires that compliance chain in
 * the constructor, so it exists before any inject call. builder() is the way in and requires
 * setComponent before build.
 */
package com.dornero.features.userengagement.welcome.ui.di;

import com.dornero.features.userengagement.welcome.ui.WelcomeActivity;
import com.dornero.features.userengagement.welcome.ui.WelcomeActivityInjector;
import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.launcher.StartupNavigator;
import com.garrinia.router.intentbuilder.ue.UserEngagementIntentBuilder;
import com.garrinia.vpcore.tracking.compliance.ComplianceViewModel;
import com.garrinia.vpcore.tracking.compliance.ComplianceViewModelFactory;
import com.garrinia.vpcore.tracking.onetrust.OneTrustInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeScreenComponentImpl implements WelcomeScreenComponent {
  public Provider<OneTrustInteractor> onetrustTrackerProvider;

  public Provider<SchedulersProvider> schedulersProvider;

  public Provider<ComplianceViewModel> complianceTrackerProvider;

  public final ApplicationComponent applicationComponent;

  public final WelcomeScreenComponentImpl self = this;

  public WelcomeScreenComponentImpl(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(applicationComponentParam);

  }

  public static WelcomeScreenComponent.Builder builder() {
    return new WelcomeScreenComponentBuilder();
  }

  /**
   * Launcher and intent builder are new objects on each call, both built on the router the
   * application component returns; a null router throws.
   */
  public final StartupNavigator createLauncher() {
    return new StartupNavigator(Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()));
  }

  public final UserEngagementIntentBuilder createIntentBuilder() {
    return new UserEngagementIntentBuilder(Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()));
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final ApplicationComponent applicationComponentParam) {
    this.onetrustTrackerProvider = new OneTrustTrackerProvider(applicationComponentParam);
    this.schedulersProvider = new ScreenSchedulersFactory(applicationComponentParam);
    // Both source providers are assigned before this line because create captures them as passed.
    this.complianceTrackerProvider = ComplianceViewModelFactory.create(onetrustTrackerProvider, schedulersProvider);
  }

  public final WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    // The router is read here and again inside createLauncher and createIntentBuilder, so one
    // injection asks the application component for it three times.
    WelcomeActivityInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()));
    WelcomeActivityInjector.injectLauncher(instance, createLauncher());
    WelcomeActivityInjector.injectIntentBuilder(instance, createIntentBuilder());
    // WelcomeActivity reads this session right after inject to choose between the startup screen
    // and the welcome content.
    WelcomeActivityInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getLoginSession()));
    WelcomeActivityInjector.injectComplianceViewModel(instance, complianceViewModel());
    return instance;
  }

  public final ProviderViewModelFactory<ComplianceViewModel> complianceViewModel() {
    // A new factory per call, all backed by the single complianceTrackerProvider from initialize.
    return new ProviderViewModelFactory<>(complianceTrackerProvider);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    injectWelcomeActivity(activity);
  }

  public static final class WelcomeScreenComponentBuilder implements Builder {
    public ApplicationComponent component;

    @Override
    public WelcomeScreenComponentBuilder setComponent(ApplicationComponent component) {
      // Null is rejected at once; a later call replaces the stored component.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public WelcomeScreenComponent build() {
      // Throws if setComponent was never called, so no component is built without an
      // ApplicationComponent.
      Preconditions.checkBuilderRequirement(component, ApplicationComponent.class);
      return new WelcomeScreenComponentImpl(component);
    }
  }

  public static final class OneTrustTrackerProvider implements Provider<OneTrustInteractor> {
    public final ApplicationComponent component;

    public OneTrustTrackerProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public OneTrustInteractor get() {
      // Fetched from the application component on every get(); a null result throws.
      return Preconditions.checkNotNullFromComponent(component.getOneTrustInteractor());
    }
  }

  public static final class ScreenSchedulersFactory implements Provider<SchedulersProvider> {
    public final ApplicationComponent component;

    public ScreenSchedulersFactory(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public SchedulersProvider get() {
      // Same per-call lookup for the schedulers, with the same null check.
      return Preconditions.checkNotNullFromComponent(component.getSchedulersProvider());
    }
  }
}
