/*
 * Fills OperationInfoActivity's fields. Shared services come from the member component, while each
 * injection gets a new error handler, date formatter, mapper and tracking URL builder. The builder
 * must receive the member component before build; initializer builds the component and injects in
 * one call.
 */
package com.garrinia.features.home.ui.operationinfo;

import com.garrinia.app.injection.MemberComponent;
import com.garrinia.features.launcher.LaunchErrorHandler;
import com.garrinia.vpcore.tracking.TrackingUrlBuilder;

import dagger.internal.Preconditions;

/**
 * OperationInfoActivity's component, built from the member's component. The builder's
 * {@link Builder#initializer} builds it and injects the activity at once.
 */
public final class DaggerOperationInfoUiComponent implements OperationInfoUiComponent {
  private final MemberComponent memberComponent;

  private DaggerOperationInfoUiComponent(MemberComponent memberComponentParam) {
    this.memberComponent = memberComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(OperationInfoActivity activity) {
    injectOperationInfoActivity(activity);
  }

  private OperationInfoActivity injectOperationInfoActivity(OperationInfoActivity instance) {
    // Each member-component getter is checked, and a null result throws NullPointerException
    // before the field is set.
    instance.translationTool = Preconditions.checkNotNullFromComponent(memberComponent.getTranslationTool());
    instance.generalErrorDialogHandler = new LaunchErrorHandler();
    instance.alertsManager = Preconditions.checkNotNullFromComponent(memberComponent.alertsManager());
    instance.operationsHelper = Preconditions.checkNotNullFromComponent(memberComponent.getOperationsHelper());
    // The date formatter goes into the field named operationDurationFormatter.
    instance.operationDurationFormatter = new OperationDateFormatter();
    instance.operationInfoMapper = new OperationInfoMapper();
    // Built on the member component's context, not on the activity being injected.
    instance.trackingUrlProvider = new TrackingUrlBuilder(
        Preconditions.checkNotNullFromComponent(memberComponent.getContext()));
    return instance;
  }

  public static final class Builder {
    private MemberComponent memberComponent;

    private Builder() {
    }

    public Builder applicationComponent(MemberComponent memberComponent) {
      // A null component fails here with a NullPointerException.
      this.memberComponent = Preconditions.checkNotNull(memberComponent);
      return this;
    }

    public OperationInfoUiComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was not called first.
      Preconditions.checkBuilderRequirement(memberComponent, MemberComponent.class);
      return new DaggerOperationInfoUiComponent(memberComponent);
    }

    /**
     * Builds the component and injects [activity] with it.
     */
    public OperationInfoUiComponent initializer(OperationInfoActivity activity) {
      // The same precondition as build applies: the member component must already be set.
      OperationInfoUiComponent component = build();
      component.inject(activity);
      return component;
    }
  }
}
