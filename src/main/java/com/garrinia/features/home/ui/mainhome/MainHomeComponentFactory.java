/*
 * Builds what the main home fragment and its page fragments need from the host's HomesComponent
 * and that component's application component. The constructor only defines providers; no
 * repository or view model exists until a view model factory asks for one. Each inject call then
 * fills a fragment's fields, with new delegates and helpers per fragment, while the navigator and
 * router come from the host components.
 */
package com.garrinia.features.home.ui.mainhome;

import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.core.utils.StatusBarHeightProvider;
import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.network.OkHttpExtensionsKt;
import com.garrinia.datasource.config.ApiConfig;
import com.garrinia.features.home.domain.repository.HomeRepository;
import com.garrinia.features.home.presentation.mapper.ModuleMapper;
import com.garrinia.features.home.presentation.mapper.SubCategoryMapper;
import com.garrinia.features.home.presentation.singlehome.MarketingInsert;
import com.garrinia.features.home.remote.mapper.HomeMapper;
import com.garrinia.features.home.remote.mapper.HomeMappers;
import com.garrinia.features.home.presentation.mainhome.MainHomeViewModel;
import com.garrinia.features.home.remote.service.HomeService;
import com.garrinia.features.home.ui.HomesComponent;
import com.garrinia.features.home.ui.QuantityViewModel;
import com.garrinia.features.home.ui.cart.CartToolbarDelegate;
import com.garrinia.features.home.ui.operationinfo.OperationInfoMapper;
import com.garrinia.features.home.ui.singlehome.SingleHomeFragment;
import com.garrinia.features.home.ui.singlehome.SingleHomeFragment_MembersInjector;
import com.garrinia.viewmodel.managers.CartMenuItemAnimator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * MainHomeComponent built from the host's HomesComponent. The view models come through
 * providers, so the fragment's view model store decides when a new one is made.
 */
public final class MainHomeComponentFactory implements MainHomeComponent {
  private final HomesComponent homesComponent;

  private final Provider<MainHomeViewModel> mainHomeViewModelProvider;

  private final Provider<QuantityViewModel> quantityViewModelProvider;

  private final Provider<MarketingInsert> marketingInsertProvider;

  private MainHomeComponentFactory(HomesComponent homesComponentParam) {
    this.homesComponent = homesComponentParam;
    // The shared services (Retrofit, OkHttp client, schedulers, router) are read from this
    // application component. checkNotNullFromComponent throws a NullPointerException when a getter
    // returns null.
    final ApplicationComponent applicationComponent = homesComponentParam.applicationComponent();
    // Each get() builds a new repository with its own Retrofit service and Apollo client, so the
    // main view model and each page's view model get separate repositories. The GraphQL URL is the
    // data host with "graphql" appended directly, with no separator added, and Apollo reuses the
    // application's OkHttp client.
    final Provider<HomeRepository> homeRepositoryProvider = () -> new HomeRepository(
        Preconditions.checkNotNullFromComponent(applicationComponent.getRetrofit()).create(HomeService.class),
        OkHttpExtensionsKt.okHttpClient(
            new ApolloClient.Builder().serverUrl(ApiConfig.INSTANCE.getDataHost() + "graphql"),
            Preconditions.checkNotNullFromComponent(applicationComponent.okHttpClient()))
            .build(),
        new HomeMapper(HomeMappers.moduleMapper()));
    // Runs only when a MainHomeViewModel factory is asked for an instance.
    this.mainHomeViewModelProvider = () -> new MainHomeViewModel(
        homeRepositoryProvider.get(),
        Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulersProvider()));
    // The same QuantityViewModel provider backs the main fragment's shared factory and each page's
    // list factory.
    this.quantityViewModelProvider = QuantityViewModel::new;
    this.marketingInsertProvider = () -> new MarketingInsert(
        homeRepositoryProvider.get(),
        new ModuleMapper(),
        new SubCategoryMapper(),
        Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulersProvider()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainHomeFragment fragment) {
    // Each injection gets a new factory, but every one wraps the same provider.
    fragment.viewModelFactory = new ProviderViewModelFactory<>(mainHomeViewModelProvider);
    fragment.sharedViewModelFactory = new ProviderViewModelFactory<>(quantityViewModelProvider);
    fragment.router = homesComponent.homeNavigator();
    // Each fragment gets its own delegate, because the delegate keeps that fragment's activity and
    // menu item until its owner is destroyed.
    fragment.cartDelegate = new CartToolbarDelegate(
        Preconditions.checkNotNullFromComponent(homesComponent.applicationComponent().getRouter()));
    fragment.cartMenuItemAnimator = new CartMenuItemAnimator();
    fragment.statusBarHeightProvider = new StatusBarHeightProvider();
  }

  @Override
  public void inject(SingleHomeFragment fragment) {
    // Every argument is a provider, so this fragment gets its own delegate, mapper, status bar
    // provider and two view model factories. The navigator is asked of the host component when the
    // injector needs it.
    SingleHomeFragment_MembersInjector.create(
        () -> new CartToolbarDelegate(Preconditions.checkNotNullFromComponent(homesComponent.applicationComponent().getRouter())),
        OperationInfoMapper::new,
        homesComponent::homeNavigator,
        () -> new ProviderViewModelFactory<>(quantityViewModelProvider),
        StatusBarHeightProvider::new,
        () -> new ProviderViewModelFactory<>(marketingInsertProvider)).injectMembers(fragment);
  }

  public static final class Builder {
    private HomesComponent homesComponent;

    private Builder() {
    }

    public Builder homesComponent(HomesComponent homesComponent) {
      // A null component fails here with a NullPointerException.
      this.homesComponent = Preconditions.checkNotNull(homesComponent);
      return this;
    }

    public MainHomeComponent build() {
      // Calling build before homesComponent(...) throws IllegalStateException.
      Preconditions.checkBuilderRequirement(homesComponent, HomesComponent.class);
      return new MainHomeComponentFactory(homesComponent);
    }
  }
}
