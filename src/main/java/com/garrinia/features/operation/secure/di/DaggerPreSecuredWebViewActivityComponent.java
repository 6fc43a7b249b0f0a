/*
 * Builds PreSecuredWebViewActivity's graph from the member component. Each injection gives the
 * activity a new SecuredUrlGetter and a new LaunchErrorHandler. The getter's service receives a
 * DoubleCheck lazy Retrofit, which calls the member component at most once per getter, on its
 * first get().
 */
package com.garrinia.features.operation.secure.di;

import com.garrinia.app.injection.MemberComponent;
import com.garrinia.features.launcher.LaunchErrorHandler;
import com.garrinia.features.operation.secure.PreSecuredWebViewActivity;
import com.garrinia.features.operation.secure.SecuredUrlGetter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * PreSecuredWebViewActivity's component, built from the member's component. The builder's
 * {@link Builder#inject} builds it and injects the activity at once.
 */
public final class DaggerPreSecuredWebViewActivityComponent implements PreSecuredWebViewActivityComponent {
  /**
   * Not cached itself: every call goes back to the member component. Caching comes only from the
   * DoubleCheck wrapper made for each getter.
   */
  private final Provider<Retrofit> retrofitProvider;

  private DaggerPreSecuredWebViewActivityComponent(MemberComponent memberComponentParam) {
    // Asks the member's component only when the service is first built.
    this.retrofitProvider = () -> Preconditions.checkNotNullFromComponent(memberComponentParam.getRetrofit());
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PreSecuredWebViewActivity activity) {
    injectPreSecuredWebViewActivity(activity);
  }

  /**
   * Each call wraps the provider in a new lazy, so two getters never share one Retrofit lookup.
   */
  private SecuredUrlGetter securedUrlGetter() {
    return new SecuredUrlGetter(
        SecuredUrlServiceModule.provideSecuredUrlService(DoubleCheck.lazy(retrofitProvider)));
  }

  private PreSecuredWebViewActivity injectPreSecuredWebViewActivity(PreSecuredWebViewActivity instance) {
    instance.securedUrlGetter = securedUrlGetter();
    instance.generalErrorDialogHandler = new LaunchErrorHandler();
    return instance;
  }

  public static final class Builder {
    private MemberComponent memberComponent;

    private Builder() {
    }

    public Builder coreComponent(MemberComponent memberComponent) {
      // A null component fails here, at the call, rather than later in build().
      this.memberComponent = Preconditions.checkNotNull(memberComponent);
      return this;
    }

    public PreSecuredWebViewActivityComponent build() {
      Preconditions.checkBuilderRequirement(memberComponent, MemberComponent.class);
      return new DaggerPreSecuredWebViewActivityComponent(memberComponent);
    }

    /**
     * Builds the component and injects [activity] with it.
     */
    public PreSecuredWebViewActivityComponent inject(PreSecuredWebViewActivity activity) {
      // build() throws when coreComponent(...) was not called, before the activity is touched.
      PreSecuredWebViewActivityComponent component = build();
      component.inject(activity);
      return component;
    }
  }
}
