/*
 * Built through Builder from a member component and a lifecycle; the constructor wires every
 * provider once in initialize. The providers are lambdas that build anew on each get, except the
 * member service, which is created once and shared by the create, edit, delete and recommender use
 * cases. Each inject first sets the router and intent builders common to every form fragment, then
 * a ProviderViewModelFactory over that form's factory with the use case providers; billing and VBI
 * share BillingFactory. Requests are signed by a copy of the application's OkHttp client with an
 * authentication interceptor, set on the member's Retrofit.
 */
package com.dornero.features.address.editing.di;

import androidx.lifecycle.Lifecycle;

import com.dornero.address.abstraction.AddressRecommenderUseCase;
import com.dornero.address.abstraction.CreateAddressUseCase;
import com.dornero.address.abstraction.DeleteAddressUseCase;
import com.dornero.address.abstraction.EditAddressUseCase;
import com.dornero.address.abstraction.AddressSelectionCheckoutUseCase;
import com.dornero.address.domain.AddressRecommenderInteractor;
import com.dornero.address.domain.AddressSelectionCheckoutInteractor;
import com.dornero.address.remote.RemoteServices;
import com.dornero.address.remote.implementation.CheckoutNetworkImpl;
import com.dornero.address.domain.CreateAddressInteractor;
import com.dornero.address.domain.DeleteAddressInteractor;
import com.dornero.address.domain.EditAddressInteractor;
import com.dornero.address.remote.implementation.AddressRecommenderNetworkImpl;
import com.dornero.address.remote.implementation.CreateAddressNetworkImpl;
import com.dornero.address.remote.implementation.DeleteAddressNetworkImpl;
import com.dornero.address.remote.implementation.EditAddressNetworkImpl;
import com.dornero.address.repository.service.MemberService;
import com.dornero.features.address.editing.presentation.account.AccountFactory;
import com.dornero.features.address.editing.presentation.billing.BillingFactory;
import com.dornero.features.address.editing.presentation.checkout.CheckoutFactory;
import com.dornero.features.address.editing.presentation.checkout.tracking.AddressFormCheckoutErrorTracker;
import com.dornero.features.address.editing.presentation.checkout.tracking.AddressFormCheckoutTracker;
import com.dornero.features.address.editing.ui.checkout.CheckoutFormFragment;
import com.dornero.features.address.editing.presentation.postsales.PostSalesFactory;
import com.dornero.features.address.editing.ui.AddressFormActivity;
import com.dornero.features.address.editing.ui.AddressFormActivityMembersInjector;
import com.dornero.features.address.editing.ui.account.AccountFormFragment;
import com.dornero.features.address.editing.ui.billing.BillingFormFragment;
import com.dornero.features.address.editing.ui.billing.VbiFormFragment;
import com.dornero.features.address.editing.ui.common.AddressFormFragment;
import com.dornero.features.address.editing.ui.postsales.PostSalesFormFragment;
import com.dornero.vpcore.route.RouterProvider;
import com.garrinia.app.ApplicationComponentHolder;
import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.app.injection.MemberComponent;
import com.garrinia.authentication.di.AuthenticationClientModule;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.router.intentbuilder.ActivityIntentBuilder;
import com.garrinia.router.intentbuilder.AddressIntentBuilder;
import com.garrinia.vpcore.tracking.ExceptionTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The address form's component over the member's: the address web service (signed for the member), the
 * use cases over it and the view model factories of the form fragments.
 */
public final class DaggerAddressFormComponent implements AddressFormComponent {
  /**
   * Source of schedulers, context, site id and the base Retrofit for every provider below.
   */
  private final MemberComponent memberComponent;

  private final Lifecycle lifecycle;

  /**
   * Memoized: the first get creates the service, and every later get returns that same instance.
   */
  private Provider<MemberService> memberServiceProvider;

  /**
   * Looked up through the schedulers provider on each get.
   */
  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<CreateAddressUseCase> createAddressUseCaseProvider;

  private Provider<EditAddressUseCase> editAddressUseCaseProvider;

  private Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider;

  private Provider<AddressRecommenderUseCase> addressRecommenderUseCaseProvider;

  private Provider<ExceptionTracker> exceptionTrackerProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  /**
   * Reads the locale manager's site id on each get, not once at construction.
   */
  private Provider<Integer> addressTypeProvider;

  /**
   * Builds its own checkout service on a new signed Retrofit on each get, apart from the memoized
   * member service.
   */
  private Provider<AddressSelectionCheckoutUseCase> addressSelectionCheckoutUseCaseProvider;

  /**
   * Private: instances come only from Builder.build, after both values were checked.
   */
  private DaggerAddressFormComponent(MemberComponent memberComponent, Lifecycle lifecycle) {
    this.memberComponent = memberComponent;
    this.lifecycle = lifecycle;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The lambdas read the fields only when called, and nothing calls get here, so the assignment
   * order inside this method does not matter.
   */
  private void initialize() {
    // DoubleCheck.provider wraps the method reference with thread-safe lazy caching.
    this.memberServiceProvider = DoubleCheck.provider(this::provideMemberService);
    // Throws on each get if the member component returns null schedulers.
    this.schedulersProvider = () -> Preconditions.checkNotNullFromComponent(memberComponent.getSchedulersProvider());
    this.ioSchedulerProvider = () -> schedulersProvider.get().schedulers().io();
    // Each get builds a new interactor and network layer around the shared service and the IO
    // scheduler.
    this.createAddressUseCaseProvider = () -> new CreateAddressInteractor(
        new CreateAddressNetworkImpl(memberServiceProvider.get(), ioSchedulerProvider.get()));
    this.editAddressUseCaseProvider = () -> new EditAddressInteractor(
        new EditAddressNetworkImpl(memberServiceProvider.get(), ioSchedulerProvider.get()));
    this.deleteAddressUseCaseProvider = () -> new DeleteAddressInteractor(
        new DeleteAddressNetworkImpl(memberServiceProvider.get(), ioSchedulerProvider.get()));
    // The recommender's network layer takes no scheduler, unlike the three before it.
    this.addressRecommenderUseCaseProvider = () -> new AddressRecommenderInteractor(
        new AddressRecommenderNetworkImpl(memberServiceProvider.get()));
    // A new tracker on each get.
    this.exceptionTrackerProvider = ExceptionTracker::new;
    this.addressTypeProvider = () -> memberComponent.getLocaleManager().getSiteId();
    // Calls signedRetrofit on every get, so each checkout interactor gets its own client and
    // Retrofit.
    this.addressSelectionCheckoutUseCaseProvider = () -> new AddressSelectionCheckoutInteractor(
        new CheckoutNetworkImpl(RemoteServices.createCheckoutService(signedRetrofit()), ioSchedulerProvider.get()));
  }

  /**
   * The address service on the member's Retrofit, with a client that signs each request for the member.
   */
  private MemberService provideMemberService() {
    // Reached once, through the memoizing provider in initialize.
    return signedRetrofit().create(MemberService.class);
  }

  /**
   * The member's Retrofit, with a client that signs each request for the member.
   */
  private Retrofit signedRetrofit() {
    ApplicationComponent applicationComponent = ApplicationComponentHolder.INSTANCE.getComponent();
    // newBuilder keeps the application client's configuration and connection pool; the
    // authentication interceptor is added only to this copy, so the shared client stays unsigned.
    OkHttpClient signedClient = applicationComponent.okHttpClient().newBuilder()
        .addInterceptor(AuthenticationClientModule.INSTANCE.createAuthInterceptor(applicationComponent.memberValidationStore()))
        .build();
    return AuthenticationClientModule.INSTANCE.withOkHttpClient(memberComponent.getRetrofit(), signedClient);
  }

  /**
   * New on each call; each form fragment gets its own.
   */
  private AddressIntentBuilder addressIntentBuilder() {
    return new AddressIntentBuilder(memberComponent.getContext());
  }

  private ActivityIntentBuilder activityIntentBuilder() {
    return new ActivityIntentBuilder(RouterProvider.getRouter());
  }

  /**
   * Common to every form fragment; each inject below runs it before setting the view model
   * factory.
   */
  private void injectAddressFormFragment(AddressFormFragment<?> instance) {
    instance.addressIntentBuilder = addressIntentBuilder();
    instance.orderPipeIntentBuilder = activityIntentBuilder();
    // The router comes from RouterProvider, the same source that activityIntentBuilder wraps.
    instance.router = RouterProvider.getRouter();
  }

  @Override
  public void injectAddressFormActivity(AddressFormActivity activity) {
    // The activity takes nothing from this component; a separate members injector fills it.
    new AddressFormActivityMembersInjector().injectMembers(activity);
  }

  @Override
  public void injectAccountFormFragment(AccountFormFragment fragment) {
    injectAddressFormFragment(fragment);
    // Passes the providers themselves, so each use case is built only when the factory asks for
    // it.
    fragment.viewModelFactory = new ProviderViewModelFactory<>(AccountFactory.create(createAddressUseCaseProvider,
        editAddressUseCaseProvider, deleteAddressUseCaseProvider, addressRecommenderUseCaseProvider,
        exceptionTrackerProvider, schedulersProvider, addressTypeProvider));
  }

  @Override
  public void inject(BillingFormFragment fragment) {
    injectAddressFormFragment(fragment);
    // Billing and VBI both use BillingFactory with the same providers, so the two fragments get
    // the same view model wiring.
    fragment.viewModelFactory = new ProviderViewModelFactory<>(BillingFactory.create(createAddressUseCaseProvider,
        editAddressUseCaseProvider, deleteAddressUseCaseProvider, addressRecommenderUseCaseProvider,
        exceptionTrackerProvider, schedulersProvider, addressTypeProvider));
  }

  @Override
  public void inject(VbiFormFragment fragment) {
    injectAddressFormFragment(fragment);
    // Same wiring as billing.
    fragment.viewModelFactory = new ProviderViewModelFactory<>(BillingFactory.create(createAddressUseCaseProvider,
        editAddressUseCaseProvider, deleteAddressUseCaseProvider, addressRecommenderUseCaseProvider,
        exceptionTrackerProvider, schedulersProvider, addressTypeProvider));
  }

  @Override
  public void inject(PostSalesFormFragment fragment) {
    injectAddressFormFragment(fragment);
    // Post-sales gets the same use case providers through its own factory.
    fragment.viewModelFactory = new ProviderViewModelFactory<>(PostSalesFactory.create(createAddressUseCaseProvider,
        editAddressUseCaseProvider, deleteAddressUseCaseProvider, addressRecommenderUseCaseProvider,
        exceptionTrackerProvider, schedulersProvider, addressTypeProvider));
  }

  @Override
  public void inject(CheckoutFormFragment fragment) {
    injectAddressFormFragment(fragment);
    // Checkout adds the address selection use case and two trackers built per get on the member's
    // context; the argument order follows CheckoutFactory.create.
    fragment.viewModelFactory = new ProviderViewModelFactory<>(CheckoutFactory.create(addressSelectionCheckoutUseCaseProvider,
        createAddressUseCaseProvider, editAddressUseCaseProvider, deleteAddressUseCaseProvider,
        addressRecommenderUseCaseProvider, exceptionTrackerProvider,
        () -> new AddressFormCheckoutTracker(memberComponent.getContext()),
        () -> new AddressFormCheckoutErrorTracker(memberComponent.getContext()), schedulersProvider, addressTypeProvider));
  }

  /**
   * Both setters must be called before build; each rejects null at once.
   */
  public static final class Builder {
    private MemberComponent memberComponent;

    private Lifecycle lifecycle;

    private Builder() {
    }

    public Builder memberComponent(MemberComponent memberComponent) {
      // Fails at once on null, not later at build.
      this.memberComponent = Preconditions.checkNotNull(memberComponent);
      return this;
    }

    public Builder lifecycle(Lifecycle lifecycle) {
      this.lifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    public AddressFormComponent build() {
      // Throws if the setter was never called, naming the missing type.
      Preconditions.checkBuilderRequirement(memberComponent, MemberComponent.class);
      Preconditions.checkBuilderRequirement(lifecycle, Lifecycle.class);
      return new DaggerAddressFormComponent(memberComponent, lifecycle);
    }
  }
}
