/*
 * Keeps the application component and the activity given to its Builder and hands them back as
 * they are. The home navigator is assembled from the application component's operations helper and
 * router together with the activity, and the same instance is returned on every later call.
 * Builder.build checks that both values were set before the component exists.
 */
package com.garrinia.features.home.ui;

import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.router.intentbuilder.HomeIntentBuilder2;

import dagger.internal.Preconditions;

/**
 * Component of HomesActivity, built from the application component. The navigator is made once
 * per activity, on first use.
 */
public final class HomesComponentImpl implements HomesComponent {
  private final ApplicationComponent applicationComponent;

  private final HomesActivity activity;

  /**
   * Null until the first homeNavigator call fills it.
   */
  private HomeNavigator homeNavigator;

  /**
   * Private: instances come only from Builder.build, which has already checked both values.
   */
  private HomesComponentImpl(ApplicationComponent applicationComponentParam, HomesActivity activityParam) {
    this.applicationComponent = applicationComponentParam;
    this.activity = activityParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ApplicationComponent applicationComponent() {
    return applicationComponent;
  }

  @Override
  public HomesActivity activity() {
    return activity;
  }

  @Override
  public HomeNavigator homeNavigator() {
    if (homeNavigator == null) {
      // The router is read from the application component twice, once for the navigator and once
      // for HomeIntentBuilder2; a null from either getter makes checkNotNullFromComponent throw.
      homeNavigator = new HomeNavigator(
          Preconditions.checkNotNullFromComponent(applicationComponent.getOperationsHelper()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()),
          activity,
          new HomeIntentBuilder2(Preconditions.checkNotNullFromComponent(applicationComponent.getRouter())));
    }
    return homeNavigator;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private HomesActivity activity;

    /**
     * Private: a Builder is obtained only through HomesComponentImpl.builder().
     */
    private Builder() {
    }

    /**
     * A null argument is rejected at once with a NullPointerException.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder activity(HomesActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public HomesComponent build() {
      // Throws IllegalStateException if applicationComponent or activity was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, HomesActivity.class);
      return new HomesComponentImpl(applicationComponent, activity);
    }
  }
}
