/*
 * Builds the launcher graph. The Builder takes the application component, and build() refuses to
 * run without it. Each inject method then copies objects straight from that component into the
 * activity's fields. Nothing is cached here, so every injection asks the application component
 * again.
 */
package com.garrinia.features.init.launcher;

import com.garrinia.app.injection.ApplicationComponent;

import dagger.internal.Preconditions;

/**
 * The launcher graph, written in the form Dagger generates for {@link LauncherComponent}: everything comes from
 * the application component at injection time.
 */
final class DaggerLauncherComponent implements LauncherComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerLauncherComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  static LauncherComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainLauncherActivity activity) {
    // Fields are set in this order. If a getter returns null, checkNotNullFromComponent throws,
    // and the fields after it stay unset.
    activity.setTranslationTool(Preconditions.checkNotNullFromComponent(applicationComponent.getTranslationTool()));
    activity.router = Preconditions.checkNotNullFromComponent(applicationComponent.getRouter());
    activity.mOpenDoorFeatureFlagProvider = Preconditions.checkNotNullFromComponent(applicationComponent.getOpenDoorFeatureFlagProvider());
  }

  @Override
  public void inject(DeeplinkLauncherActivity activity) {
    activity.setTranslationTool(Preconditions.checkNotNullFromComponent(applicationComponent.getTranslationTool()));
    // Only the deep-link launcher gets the login session, as its memberLoginStatusProvider.
    activity.memberLoginStatusProvider = Preconditions.checkNotNullFromComponent(applicationComponent.getLoginSession());
    activity.router = Preconditions.checkNotNullFromComponent(applicationComponent.getRouter());
    activity.mOpenDoorFeatureFlagProvider = Preconditions.checkNotNullFromComponent(applicationComponent.getOpenDoorFeatureFlagProvider());
  }

  private static final class Builder implements LauncherComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here, at the call, rather than later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public LauncherComponent build() {
      // Throws if applicationComponent(...) was never called, so no component exists without its
      // parent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLauncherComponent(applicationComponent);
    }
  }
}
