/*
 * Builds the marketplace's dependency graph on top of a MemberComponent and fills the dependencies
 * of the marketplace screens. The constructor stores the member component and calls initialize,
 * which assigns every provider field. DoubleCheck-wrapped providers create their object on the
 * first get and return that same object afterwards. Plain lambdas build a new object, or re-read
 * the member component, on every get. Each inject method pulls a screen's dependencies from these
 * providers, reads the member component or builds objects inline. orderDetailsComponent creates a
 * child graph that reuses this component's providers.
 */
package com.garrinia.marketplace.injection;

import android.content.Context;

import com.garrinia.app.injection.MemberComponent;
import com.garrinia.marketplace.catalog.MktCatalogActivity;
import com.garrinia.marketplace.purchase.cart.MktCartFragment;
import com.garrinia.marketplace.purchase.deliverymode.DeliveryModeActivity;
import com.garrinia.marketplace.purchase.payment.PaymentFragment;
import com.garrinia.marketplace.purchase.pickuppoints.PickupPointsActivity;
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager;
import com.garrinia.marketplace.purchase.cgv.MktTermsOfSalesActivity;
import com.garrinia.datasource.CartDao;
import com.garrinia.datasource.CartDataStore;
import com.garrinia.datasource.CartDetailDao;
import com.garrinia.datasource.CartService;
import com.garrinia.datasource.config.MarketplaceConfig;
import com.garrinia.marketplace.purchase.addresschooser.AddressChooserActivity;
import com.garrinia.marketplace.purchase.address.MktAddressActivity;
import com.garrinia.marketplace.purchase.payment.confirmation.PaymentConfirmationActivity;
import com.garrinia.marketplace.catalog.repository.CatalogFileCache;
import com.garrinia.marketplace.catalog.repository.CatalogItemsDao;
import com.garrinia.marketplace.catalog.repository.CatalogRepository;
import com.garrinia.marketplace.catalog.repository.CatalogRepositoryImpl;
import com.garrinia.marketplace.catalog.repository.ProductsRequestCache;
import com.google.gson.Gson;
import com.garrinia.marketplace.catalog.repository.MkpCatalogDatabase;
import com.garrinia.marketplace.order.details.MktOrderDetailsActivity;
import com.garrinia.marketplace.order.details.MktOrderDetailsActivityMembersInjector;
import com.garrinia.marketplace.order.details.OrderDetailsComponent;
import com.garrinia.marketplace.order.details.OrderDetailsInteractor;
import com.garrinia.marketplace.order.details.OrderDetailsModule;
import com.garrinia.marketplace.order.details.OrderDetailsPresenter;
import com.garrinia.marketplace.order.details.OrderProductAdapter;
import com.garrinia.marketplace.order.details.OrderProductAdapterMembersInjector;
import com.garrinia.marketplace.order.tracker.MktOrderDeliveryTrackerActivity;
import com.garrinia.marketplace.order.tracker.OrderTrackerBuilder;
import com.garrinia.marketplace.order.tracker.TrackerAdapterMembersInjector;
import com.garrinia.marketplace.order.tracker.TrackerStepAdapter;
import com.garrinia.marketplace.purchase.notification.MktDialogsManager;
import com.garrinia.marketplace.utils.PriceFormatter;
import com.garrinia.marketplace.ws.service.CartServiceRetrofit;
import com.garrinia.marketplace.ws.service.CatalogServiceRetrofit;
import com.garrinia.marketplace.ws.service.MarketPlaceDetailsService;
import com.garrinia.marketplace.ws.service.MktMemberRetrofitService;
import com.garrinia.router.intentbuilder.HelpIntentFactory;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Marketplace object graph built over a MemberComponent; whatever it cannot build itself is
 * fetched from that component. Every MarketplaceModule binding is scoped (one per component).
 */
public final class DaggerMarketplaceComponent implements MarketplaceComponent {
  /**
   * This self-reference is passed to each order-details child graph so it can reach the parent's
   * providers.
   */
  public final DaggerMarketplaceComponent marketplaceComponent = this;

  /**
   * Kept so that the inject methods can read the translation tool and locale manager at injection
   * time.
   */
  public final MemberComponent memberComponent;

  /**
   * Method references to the member component: each get calls it again, and nothing is cached
   * here.
   */
  public Provider<Context> contextProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<MktMemberRetrofitService> provideMktMemberServiceProvider;

  public Provider<CartServiceRetrofit> provideCartServiceProvider;

  /**
   * The DAO and the catalogue repository both take this one scoped database, so they share one
   * instance.
   */
  public Provider<MkpCatalogDatabase> provideCatalogDatabaseProvider;

  public Provider<CatalogItemsDao> provideCatalogItemsDaoProvider;

  public Provider<CatalogServiceRetrofit> provideCatalogServiceProvider;

  /**
   * Scoped, so the price formatter, the order tracker and every screen injected here share one
   * instance.
   */
  public Provider<ResourceProvider> provideIceFoxProvider;

  public Provider<MixpanelTracker2> provideMixpanelTrackerProvider;

  public Provider<MarketPlaceDetailsService> provideOrderServiceProvider;

  public Provider<PriceFormatter> providePriceFormatterProvider;

  public Provider<OrderTrackerBuilder> provideOrderTrackerProvider;

  /**
   * Unscoped: each get builds a new HelpIntentFactory over the member component's router.
   */
  public Provider<HelpIntentFactory> helpIntentFactoryProvider;

  /**
   * Unscoped: each get re-reads the site id from the locale manager, so each later injection sees
   * the current value.
   */
  public Provider<Integer> siteIdProvider;

  public Provider<CatalogRepository> catalogRepositoryProvider;

  /**
   * The graph is complete once the constructor returns. Scoped objects are still created only on
   * their first get.
   */
  public DaggerMarketplaceComponent(MemberComponent memberComponentParam) {
    this.memberComponent = memberComponentParam;
    initialize(memberComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider fields it reads, so those are assigned first.
   */
  public final void initialize(final MemberComponent memberComponentParam) {
    this.contextProvider = memberComponentParam::getContext;
    this.retrofitProvider = memberComponentParam::getRetrofit;
    // Building the member service, or any other scoped service below, calls the Retrofit provider
    // each time it is first built.
    this.provideMktMemberServiceProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideMktMemberService(retrofitProvider.get()));
    this.provideCartServiceProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideCartService(retrofitProvider.get()));
    this.provideCatalogDatabaseProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideCatalogDatabase(contextProvider.get()));
    this.provideCatalogItemsDaoProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideCatalogItemsDao(provideCatalogDatabaseProvider.get()));
    this.provideCatalogServiceProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideCatalogService(retrofitProvider.get()));
    this.provideIceFoxProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideIceFox(contextProvider.get()));
    this.provideMixpanelTrackerProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideMixpanelTracker(contextProvider.get()));
    this.provideOrderServiceProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideOrderService(retrofitProvider.get()));
    // Built from the context and the shared instance from provideIceFoxProvider, so the
    // formatter's first get also creates that instance if needed. Later gets return the same
    // formatter.
    this.providePriceFormatterProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.providePriceFormatter(contextProvider.get(), provideIceFoxProvider.get()));
    // A first get here creates the shared instance and the price formatter if they do not exist
    // yet; after that, the tracker builder is returned as is.
    this.provideOrderTrackerProvider = DoubleCheck.provider(() -> MarketplaceModule.INSTANCE.provideOrderTracker(provideIceFoxProvider.get(), providePriceFormatterProvider.get()));
    this.helpIntentFactoryProvider = () -> new HelpIntentFactory(memberComponentParam.getRouter());
    // The repository's ProductsRequestCache captures the site id from this provider once, when the
    // repository is built. Later site changes reach screens through this provider but not that
    // cache.
    this.siteIdProvider = () -> memberComponentParam.getLocaleManager().getSiteId();
    // The catalogue's pages (50 a page, default sort) and caches, one repository per component.
    this.catalogRepositoryProvider = DoubleCheck.provider(() -> new CatalogRepositoryImpl(provideCatalogServiceProvider.get(),
        provideCatalogItemsDaoProvider.get(), 50, memberComponentParam.getLocaleManager().getCountryId(),
        new ProductsRequestCache(provideCatalogServiceProvider.get(), siteIdProvider.get(), 0),
        new CatalogFileCache(contextProvider.get(), new Gson()), provideCatalogDatabaseProvider.get()));
  }

  @Override
  public OrderDetailsComponent orderDetailsComponent(OrderDetailsModule module) {
    // A null module throws before any child graph is built.
    Preconditions.checkNotNull(module);
    // Each call returns a new child graph, so its scoped dialogs manager and interactor are new
    // for each call.
    return new OrderDetailsComponentImpl(marketplaceComponent, module);
  }

  @Override
  public void inject(OrderProductAdapter adapter) {
    // The injector receives the providers themselves, not their values.
    new OrderProductAdapterMembersInjector(provideIceFoxProvider, providePriceFormatterProvider).injectMembers(adapter);
  }

  @Override
  public void injectOrderDeliveryTracker(MktOrderDeliveryTrackerActivity activity) {
    activity.setTranslationTool(memberComponent.getTranslationTool());
    // The tracker builder is scoped, so every tracker activity gets the same builder instance.
    activity.stepsBuilder = provideOrderTrackerProvider.get();
  }

  @Override
  public void injectTrackerStepAdapter(TrackerStepAdapter adapter) {
    // The adapter is given the provider from provideIceFoxProvider, not the instance itself.
    new TrackerAdapterMembersInjector(provideIceFoxProvider).injectMembers(adapter);
  }

  @Override
  public void inject(MktCatalogActivity activity) {
    activity.setTranslationTool(memberComponent.getTranslationTool());
    // Every catalogue activity shares the one scoped repository and its caches.
    activity.setRepository(catalogRepositoryProvider.get());
    activity.setIceFox(provideIceFoxProvider.get());
    activity.setPriceFormatter(providePriceFormatterProvider.get());
    // The site id is read from the locale manager at this moment and passed as a plain value.
    activity.setSiteId(siteIdProvider.get());
  }

  @Override
  public void inject(MktTermsOfSalesActivity activity) {
    activity.setTranslationTool(memberComponent.getTranslationTool());
    activity.setIceFox(provideIceFoxProvider.get());
    activity.setPriceFormatter(providePriceFormatterProvider.get());
    // The cart service is scoped, so this screen shares it with every other marketplace screen
    // that takes one.
    activity.setCartService(provideCartServiceProvider.get());
  }

  @Override
  public void inject(AddressChooserActivity activity) {
    activity.setTranslationTool(memberComponent.getTranslationTool());
    // Only the translation tool and the shared cart service are injected.
    activity.setCartService(provideCartServiceProvider.get());
  }

  @Override
  public void inject(PaymentConfirmationActivity activity) {
    activity.setTranslationTool(memberComponent.getTranslationTool());
    activity.setCartService(provideCartServiceProvider.get());
    activity.setIceFox(provideIceFoxProvider.get());
    // Gets the same shared instances as the cart and delivery screens.
    activity.setPriceFormatter(providePriceFormatterProvider.get());
  }

  @Override
  public void inject(MktAddressActivity activity) {
    activity.setTranslationTool(memberComponent.getTranslationTool());
    activity.setMemberService(provideMktMemberServiceProvider.get());
    activity.setMixpanelTracker(provideMixpanelTrackerProvider.get());
    // The country id is copied from the locale manager at injection time.
    activity.setCountryId(memberComponent.getLocaleManager().getCountryId());
  }

  @Override
  public void inject(MktCartFragment fragment) {
    fragment.setIceFox(provideIceFoxProvider.get());
    fragment.setPriceFormatter(providePriceFormatterProvider.get());
    fragment.setCartService(provideCartServiceProvider.get());
    // The Mixpanel tracker is scoped and shared, unlike the MixPanelManager built for each payment
    // and pick-up screen.
    fragment.setMixpanelTracker(provideMixpanelTrackerProvider.get());
    // The cart kept on the device, as the legacy order pipe's DataSourceComponent builds it.
    fragment.setLocalCartStore(new CartService(contextProvider.get(), new CartDataStore(new CartDao(), new CartDetailDao())));
    // Each injection gets its own MarketplaceConfig built with true.
    fragment.setMarketplaceConfig(new MarketplaceConfig(true));
  }

  @Override
  public void inject(DeliveryModeActivity activity) {
    activity.setTranslationTool(memberComponent.getTranslationTool());
    activity.setIceFox(provideIceFoxProvider.get());
    activity.setPriceFormatter(providePriceFormatterProvider.get());
    activity.setCartService(provideCartServiceProvider.get());
    activity.setMixpanelTracker(provideMixpanelTrackerProvider.get());
    // This CartService is built anew, so it is a different instance from the one given to the cart
    // fragment.
    activity.setLocalCartStore(new CartService(contextProvider.get(), new CartDataStore(new CartDao(), new CartDetailDao())));
    activity.setMarketplaceConfig(new MarketplaceConfig(true));
    // The locale manager itself is passed in, so the activity can read current values later.
    activity.setLocaleManager(memberComponent.getLocaleManager());
  }

  @Override
  public void inject(PaymentFragment fragment) {
    fragment.setCartService(provideCartServiceProvider.get());
    // Each payment fragment gets a new MixPanelManager over the context.
    fragment.setMixPanelManager(new MixPanelManager(contextProvider.get()));
    fragment.setPriceFormatter(providePriceFormatterProvider.get());
  }

  @Override
  public void inject(PickupPointsActivity activity) {
    activity.setTranslationTool(memberComponent.getTranslationTool());
    activity.setCartService(provideCartServiceProvider.get());
    // Each injection gets a new MixPanelManager here too.
    activity.setMixPanelManager(new MixPanelManager(contextProvider.get()));
  }

  public static final class Builder {
    private MarketplaceModule marketplaceModule;

    private MemberComponent memberComponent;

    private Builder() {
    }

    public Builder marketplaceModule(MarketplaceModule marketplaceModule) {
      this.marketplaceModule = Preconditions.checkNotNull(marketplaceModule);
      return this;
    }

    public Builder memberComponent(MemberComponent memberComponent) {
      // A null component throws here instead of failing later in build.
      this.memberComponent = Preconditions.checkNotNull(memberComponent);
      return this;
    }

    public MarketplaceComponent build() {
      // Throws an IllegalStateException if no member component was set.
      Preconditions.checkBuilderRequirement(memberComponent, MemberComponent.class);
      return new DaggerMarketplaceComponent(memberComponent);
    }
  }

  /**
   * The order details screen's subgraph: its dialogs manager and interactor are scoped to it.
   */
  public static final class OrderDetailsComponentImpl implements OrderDetailsComponent {
    public final DaggerMarketplaceComponent marketplaceComponent;

    public Provider<MktDialogsManager> createDialogsManagerProvider;

    public Provider<OrderDetailsInteractor> createInteractorProvider;

    public Provider<OrderDetailsPresenter> presenterProvider;

    public OrderDetailsComponentImpl(DaggerMarketplaceComponent marketplaceComponent, OrderDetailsModule module) {
      this.marketplaceComponent = marketplaceComponent;
      // Created once for each child graph and shared by every presenter it makes.
      this.createDialogsManagerProvider = DoubleCheck.provider(module::createDialogsManager);
      // Wraps the parent's scoped order service, so every child graph talks to the same service
      // instance.
      this.createInteractorProvider = DoubleCheck.provider(() -> module.createInteractor(marketplaceComponent.provideOrderServiceProvider.get()));
      // Unscoped: each get makes a new presenter, but all presenters of one child graph share its
      // interactor and dialogs manager.
      this.presenterProvider = () -> new OrderDetailsPresenter(createInteractorProvider.get(), createDialogsManagerProvider.get());
    }

    @Override
    public void inject(MktOrderDetailsActivity activity) {
      activity.setTranslationTool(marketplaceComponent.memberComponent.getTranslationTool());
      // The injector receives providers, so it decides when each value, including a new presenter,
      // is created.
      new MktOrderDetailsActivityMembersInjector(marketplaceComponent.helpIntentFactoryProvider,
          marketplaceComponent.provideIceFoxProvider, presenterProvider,
          marketplaceComponent.providePriceFormatterProvider, marketplaceComponent.siteIdProvider).injectMembers(activity);
    }
  }
}
