/*
 * Dagger component that builds the cart recovery screen's object graph on top of a parent
 * MemberComponent. The constructor runs initialize, which wires a chain of providers from the
 * parent's Retrofit through the recovery service, remote source, data repository and interactor up
 * to the presenter provider. Alongside that chain it adds bridges to the parent's refresh
 * interactor, context and schedulers. Injecting a CartRecoveryBottomSheet then hands the sheet a
 * view model factory that wraps the presenter provider, plus a router built from the parent.
 * Instances come from the nested builder, which requires a MemberComponent.
 */
package com.dornero.recovery.cart.di;

import android.content.Context;

import com.dornero.cart.interaction.data.remote.CartInteractionApiFactory;
import com.dornero.cart.interaction.domain.CartRefreshInteractor;
import com.dornero.recovery.cart.data.remote.CartRecoveryRemoteImpl;
import com.dornero.recovery.cart.data.remote.CartRecoveryRemoteImpl_Factory;
import com.dornero.recovery.cart.data.remote.CartRecoveryService;
import com.dornero.recovery.cart.domain.CartRecoveryInteractor;
import com.dornero.recovery.cart.presentation.CartRecoveryPresenter;
import com.dornero.recovery.cart.presentation.CartRecoveryPresenterFactory;
import com.dornero.recovery.cart.presentation.tracking.CartRecoveryEventNames;
import com.dornero.recovery.cart.presentation.tracking.CartRecoveryEventsTrackerFactory;
import com.dornero.recovery.cart.presentation.tracking.CartRecoveryEventsTrackerImpl;
import com.dornero.recovery.cart.data.CartRecoveryRepositoryFactory;
import com.dornero.recovery.cart.data.CartRecoveryRepositoryImpl;
import com.dornero.recovery.cart.domain.CartRecoveryDomainFactory;
import com.dornero.recovery.cart.ui.CartRecoveryBottomSheet;
import com.dornero.recovery.cart.ui.CartRecoveryBottomSheetMembersInjector;
import com.garrinia.app.injection.MemberComponent;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.router.intentbuilder.ActivityIntentBuilder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartRecoveryComponentImpl implements CartRecoveryComponent {
  public final CartRecoveryComponentImpl selfReference = this;

  public final MemberComponent memberComponent;

  public Provider<Retrofit> retrofitProvider;

  public Provider<CartRecoveryService> cartRecoveryServiceProvider;

  public Provider<CartRecoveryRemoteImpl> remoteSourceProvider;

  public Provider<CartRecoveryRepositoryImpl> dataRepositoryProvider;

  public Provider<CartRecoveryInteractor> repositoryProvider;

  public Provider<CartRefreshInteractor> refreshInteractorProvider;

  public Provider<Context> contextProvider;

  public Provider<CartRecoveryEventsTrackerImpl> trackerProvider;

  public Provider<SchedulersProvider> schedulersProvider;

  public Provider<CartRecoveryPresenter> presenterProvider;

  public CartRecoveryComponentImpl(MemberComponent memberComponentParam) {
    this.memberComponent = memberComponentParam;
    initialize(memberComponentParam);
  }

  public static Builder builder() {
    return new CartRecoveryComponentBuilder();
  }

  /**
   * Order matters: each create call captures the current value of earlier provider fields. Moving
   * a line above the one that assigns its inputs would pass null providers into the factories.
   * This method only wires the graph; no service, repository or presenter is built until some
   * provider's get is called.
   */
  public final void initialize(final MemberComponent memberComponentParam) {
    this.retrofitProvider = new ComponentRetrofitProvider(memberComponentParam);
    this.cartRecoveryServiceProvider = CartRecoveryModule_ProvideCartRecoveryServiceFactory.create(retrofitProvider);
    // The remote source takes the recovery service provider plus a CartInteractionApiFactory made
    // here rather than from a field.
    this.remoteSourceProvider = CartRecoveryRemoteImpl_Factory.create(cartRecoveryServiceProvider, CartInteractionApiFactory.create());
    this.dataRepositoryProvider = CartRecoveryRepositoryFactory.create(remoteSourceProvider);
    this.repositoryProvider = CartRecoveryDomainFactory.create(dataRepositoryProvider);
    this.refreshInteractorProvider = new ComponentRefreshInteractorProvider(memberComponentParam);
    this.contextProvider = new ComponentContextProvider(memberComponentParam);
    this.trackerProvider = CartRecoveryEventsTrackerFactory.create(contextProvider);
    this.schedulersProvider = new ComponentSchedulersProvider(memberComponentParam);
    // The raw Provider cast lets the impl-typed tracker provider fill the parameter typed for
    // CartRecoveryEventsTracker. Generics are erased at run time, so the same object is passed
    // unchanged. CartRecoveryEventNames.create() fills the CartRecoveryTracker slot.
    this.presenterProvider = CartRecoveryPresenterFactory.create(repositoryProvider, refreshInteractorProvider, (Provider) trackerProvider, CartRecoveryEventNames.create(), schedulersProvider);
  }

  @Override
  public void inject(CartRecoveryBottomSheet fragment) {
    injectSheet(fragment);
  }

  /**
   * Sets the view model factory, then the router, and returns the same fragment instance.
   */
  public final CartRecoveryBottomSheet injectSheet(CartRecoveryBottomSheet fragment) {
    CartRecoveryBottomSheetMembersInjector.injectViewModel(fragment, provideViewModel());
    CartRecoveryBottomSheetMembersInjector.injectRouter(fragment, provideRouter());
    return fragment;
  }

  /**
   * Builds a new ActivityIntentBuilder on every injection from the parent's router. If the parent
   * returns a null router, checkNotNullFromComponent throws NullPointerException.
   */
  public final ActivityIntentBuilder provideRouter() {
    return new ActivityIntentBuilder(Preconditions.checkNotNullFromComponent(memberComponent.getRouter()));
  }

  /**
   * Each call makes a new factory, but all of them share presenterProvider, so presenter creation
   * follows that provider's behaviour.
   */
  public final ProviderViewModelFactory<CartRecoveryPresenter> provideViewModel() {
    return new ProviderViewModelFactory<CartRecoveryPresenter>(presenterProvider);
  }

  public static final class CartRecoveryComponentBuilder implements CartRecoveryComponent.Builder {
    public MemberComponent memberComponent;

    @Override
    public CartRecoveryComponentBuilder memberComponent(MemberComponent memberComponent) {
      // Rejects null immediately with NullPointerException rather than waiting for build.
      this.memberComponent = Preconditions.checkNotNull(memberComponent);
      return this;
    }

    @Override
    public CartRecoveryComponent build() {
      // Throws IllegalStateException when memberComponent was never set, so build cannot produce a
      // component without a parent.
      Preconditions.checkBuilderRequirement(memberComponent, MemberComponent.class);
      return new CartRecoveryComponentImpl(memberComponent);
    }
  }

  /**
   * Bridges the parent's Retrofit into this graph: get queries the parent on every call and throws
   * NullPointerException if the parent returns null. The other three nested providers follow the
   * same pattern for the refresh interactor, context and schedulers.
   */
  public static final class ComponentRetrofitProvider implements Provider<Retrofit> {
    public final MemberComponent memberComponent;

    public ComponentRetrofitProvider(MemberComponent memberComponentParam) {
      this.memberComponent = memberComponentParam;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(memberComponent.getRetrofit());
    }
  }

  public static final class ComponentRefreshInteractorProvider implements Provider<CartRefreshInteractor> {
    public final MemberComponent memberComponent;

    public ComponentRefreshInteractorProvider(MemberComponent memberComponentParam) {
      this.memberComponent = memberComponentParam;
    }

    @Override
    public CartRefreshInteractor get() {
      return Preconditions.checkNotNullFromComponent(memberComponent.cartRefreshInteractor());
    }
  }

  public static final class ComponentContextProvider implements Provider<Context> {
    public final MemberComponent memberComponent;

    public ComponentContextProvider(MemberComponent memberComponentParam) {
      this.memberComponent = memberComponentParam;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(memberComponent.getContext());
    }
  }

  public static final class ComponentSchedulersProvider implements Provider<SchedulersProvider> {
    public final MemberComponent memberComponent;

    public ComponentSchedulersProvider(MemberComponent memberComponentParam) {
      this.memberComponent = memberComponentParam;
    }

    @Override
    public SchedulersProvider get() {
      return Preconditions.checkNotNullFromComponent(memberComponent.getSchedulersProvider());
    }
  }
}
