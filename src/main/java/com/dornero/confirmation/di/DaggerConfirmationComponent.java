/*
 * Wires the confirmation screen's dependency graph on top of a MemberComponent. The builder
 * requires that component. The constructor then runs initialize, which chains providers from the
 * Retrofit service through the remote data source and use case up to the view model provider.
 * inject hands a ConfirmationActivity to injectActivity, which sets each of its members, reading
 * the router, locale manager and intent-builder context from the member component. Small nested
 * providers turn member-component getters into Provider objects.
 */
package com.dornero.confirmation.di;

import com.dornero.confirmation.data.remote.ConfirmationRemoteDataSource;
import com.dornero.confirmation.data.remote.ConfirmationRemoteDataSource_Factory;
import com.dornero.confirmation.data.remote.ConfirmationService;
import com.dornero.confirmation.domain.ConfirmationUseCase;
import com.dornero.confirmation.domain.ConfirmationUseCase_Factory;
import com.dornero.confirmation.presentation.ConfirmationUseCaseMapper;
import com.dornero.confirmation.presentation.ConfirmationUseCaseMapper_Factory;
import com.dornero.confirmation.presentation.ConfirmationViewModel;
import com.dornero.confirmation.presentation.ConfirmationViewModel_Factory;
import com.dornero.confirmation.presentation.RedirectWebViewClient;
import com.dornero.confirmation.ui.ConfirmationActivity;
import com.dornero.confirmation.ui.ConfirmationActivity_MembersInjector;
import com.dornero.orderpipe.common.OrderPipeRouter;
import com.dornero.orderpipe.common.mapper.OrderPipeMapper_Factory;
import com.dornero.confirmation.presentation.image.ConfirmationImageUrlProvider;
import com.garrinia.router.intentbuilder.HomeIntentBuilder2;
import com.garrinia.app.injection.MemberComponent;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.router.intentbuilder.postsales.PostSalesIntentBuilder;
import com.garrinia.vpcore.tracking.TrackerFactory;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerConfirmationComponent implements ConfirmationComponent {
  /**
   * Refers to this same instance.
   */
  public final DaggerConfirmationComponent confirmationComponent = this;

  public Provider<Scheduler> rxProvider;

  public Provider<ConfirmationService> confirmationServiceProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ConfirmationRemoteDataSource> confirmationRemoteDataSourceProvider;

  public Provider<ConfirmationUseCase> interactorProvider;

  public Provider<ConfirmationUseCaseMapper> presenterProvider;

  public Provider<SchedulersProvider> schedulersProvider;

  public Provider<ConfirmationViewModel> confirmationViewModelProvider;

  /**
   * Set in the constructor before initialize runs, and read later by injectActivity and
   * createPostSalesIntentBuilder.
   */
  public final MemberComponent memberComponent;

  public DaggerConfirmationComponent(MemberComponent memberComponentParam) {
    this.memberComponent = memberComponentParam;
    // initialize runs in the constructor so every provider field is set before inject can be
    // called.
    initialize(memberComponentParam);
  }

  public static ConfirmationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call takes the current value of the fields it depends on. So
   * retrofitProvider must be assigned before the service factory, rxProvider before the remote
   * data source, and so on down to the view model; reordering would pass null.
   */
  public final void initialize(final MemberComponent memberComponentParam) {
    this.retrofitProvider = new RetrofitProvider(memberComponentParam);
    this.confirmationServiceProvider = ConfirmationServiceModule_ProvideConfirmationServiceFactory.create(retrofitProvider);
    this.rxProvider = new RxProvider(memberComponentParam);
    this.confirmationRemoteDataSourceProvider = ConfirmationRemoteDataSource_Factory.create(confirmationServiceProvider, rxProvider);
    this.interactorProvider = ConfirmationUseCase_Factory.create(confirmationRemoteDataSourceProvider);
    // The use-case mapper's provider is built on a new OrderPipeMapper factory that needs no
    // inputs.
    this.presenterProvider = ConfirmationUseCaseMapper_Factory.create(OrderPipeMapper_Factory.create());
    this.schedulersProvider = new SchedulersProviderFactory(memberComponentParam);
    // TrackerFactory.create() is passed straight in rather than held in a field.
    this.confirmationViewModelProvider = ConfirmationViewModel_Factory.create(interactorProvider, presenterProvider, TrackerFactory.create(), schedulersProvider);
  }

  @Override
  public void inject(ConfirmationActivity confirmationActivity) {
    injectActivity(confirmationActivity);
  }

  /**
   * Each injection builds a fresh image URL provider, intent builders and a web view client.
   * Only the view model factory shares confirmationViewModelProvider across injections.
   */
  public final ConfirmationActivity injectActivity(ConfirmationActivity instance) {
    ConfirmationActivity_MembersInjector.injectViewModelFactory(instance, createViewModelHolder());
    ConfirmationActivity_MembersInjector.injectConfirmationImageUrlProvider(instance, new ConfirmationImageUrlProvider());
    ConfirmationActivity_MembersInjector.injectHomeIntentBuilderFactory(instance, new HomeIntentBuilder2(memberComponent.getRouter()));
    ConfirmationActivity_MembersInjector.injectRouter(instance, new OrderPipeRouter(memberComponent.getRouter()));
    // checkNotNullFromComponent throws if the member component returns null for the locale
    // manager, so a missing binding fails at injection time.
    ConfirmationActivity_MembersInjector.injectLocaleManager(instance, Preconditions.checkNotNullFromComponent(memberComponent.getLocaleManager()));
    ConfirmationActivity_MembersInjector.injectOrdersIntentBuilder(instance, createPostSalesIntentBuilder());
    ConfirmationActivity_MembersInjector.injectTrustedShopWebViewClient(instance, new RedirectWebViewClient());
    return instance;
  }

  /**
   * Reads the intent-builder context from the member component on each call, with the same null
   * check.
   */
  public final PostSalesIntentBuilder createPostSalesIntentBuilder() {
    return new PostSalesIntentBuilder(Preconditions.checkNotNullFromComponent(memberComponent.getIntentBuilderContext()));
  }

  /**
   * Wraps the shared view-model provider; a view model is obtained through it only when the
   * factory is asked for one.
   */
  public final ProviderViewModelFactory<ConfirmationViewModel> createViewModelHolder() {
    return new ProviderViewModelFactory<ConfirmationViewModel>(confirmationViewModelProvider);
  }

  /**
   * Collects the single required MemberComponent before the component can be built.
   */
  public static final class Builder implements ConfirmationComponent.Builder {
    public MemberComponent memberComponent;

    @Override
    public Builder memberComponent(MemberComponent memberComponent) {
      // Rejects null at once via checkNotNull.
      this.memberComponent = Preconditions.checkNotNull(memberComponent);
      return this;
    }

    @Override
    public ConfirmationComponent build() {
      // Fails if memberComponent was never set before build.
      Preconditions.checkBuilderRequirement(memberComponent, MemberComponent.class);
      return new DaggerConfirmationComponent(memberComponent);
    }
  }

  /**
   * Supplies the Retrofit that initialize hands to the confirmation service factory.
   */
  public static final class RetrofitProvider implements Provider<Retrofit> {
    public final MemberComponent memberComponent;

    public RetrofitProvider(MemberComponent memberComponent) {
      this.memberComponent = memberComponent;
    }

    @Override
    public Retrofit get() {
      // the order's confirmation is the member's: it goes through the cart's signed Retrofit
      return summarydependencies.SummaryDependenciesKt.cartRetrofit(com.garrinia.app.injection.ComponentProvider.INSTANCE.get());
    }
  }

  /**
   * Reads the Rx scheduler from the member component on every get() and throws if it is null.
   */
  public static final class RxProvider implements Provider<Scheduler> {
    public final MemberComponent memberComponent;

    public RxProvider(MemberComponent memberComponent) {
      this.memberComponent = memberComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(memberComponent.getRx());
    }
  }

  /**
   * Same pattern for the SchedulersProvider that initialize passes to the view model factory.
   */
  public static final class SchedulersProviderFactory implements Provider<SchedulersProvider> {
    public final MemberComponent memberComponent;

    public SchedulersProviderFactory(MemberComponent memberComponent) {
      this.memberComponent = memberComponent;
    }

    @Override
    public SchedulersProvider get() {
      return Preconditions.checkNotNullFromComponent(memberComponent.getSchedulersProvider());
    }
  }
}
