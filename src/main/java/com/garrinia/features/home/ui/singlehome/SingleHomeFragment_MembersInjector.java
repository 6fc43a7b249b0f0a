/*
 * Injects six dependencies into a SingleHomeFragment by assigning its fields directly. The
 * constructor, or create, stores one Provider per dependency. injectMembers then pulls one
 * instance from each provider and hands it to the matching static inject method. Each static
 * method writes a single field and can also be called alone to set just that dependency. They
 * assign SingleHomeFragment fields directly from this same package, so those fields cannot be
 * private. Parameter names do not always match the fields they fill; the field named in each
 * assignment is the one that gets written.
 */
package com.garrinia.features.home.ui.singlehome;

import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.core.utils.StatusBarHeightProvider;
import com.garrinia.features.home.presentation.singlehome.MarketingInsert;
import com.garrinia.features.home.ui.QuantityViewModel;
import com.garrinia.features.home.ui.HomeNavigator;
import com.garrinia.features.home.ui.cart.CartToolbarDelegate;
import com.garrinia.features.home.ui.operationinfo.OperationInfoMapper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SingleHomeFragment_MembersInjector implements MembersInjector<SingleHomeFragment> {
  private final Provider<CartToolbarDelegate> cartToolbarDelegateProvider;

  private final Provider<OperationInfoMapper> operationInfoProvider;

  private final Provider<HomeNavigator> homeDelegateProvider;

  private final Provider<ProviderViewModelFactory<QuantityViewModel>> listViewModelProvider;

  private final Provider<StatusBarHeightProvider> sessionManagerProvider;

  private final Provider<ProviderViewModelFactory<MarketingInsert>> singleHomeViewModelProvider;

  /**
   * Keeps the providers unresolved; nothing is obtained from them until injectMembers runs, so
   * whether each injection gets a new or shared instance depends on how each provider is bound.
   */
  public SingleHomeFragment_MembersInjector(Provider<CartToolbarDelegate> cartToolbarDelegateProvider,
      Provider<OperationInfoMapper> operationInfoProvider, Provider<HomeNavigator> homeDelegateProvider,
      Provider<ProviderViewModelFactory<QuantityViewModel>> listViewModelProvider,
      Provider<StatusBarHeightProvider> sessionManagerProvider,
      Provider<ProviderViewModelFactory<MarketingInsert>> singleHomeViewModelProvider) {
    this.cartToolbarDelegateProvider = cartToolbarDelegateProvider;
    this.operationInfoProvider = operationInfoProvider;
    this.homeDelegateProvider = homeDelegateProvider;
    this.listViewModelProvider = listViewModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.singleHomeViewModelProvider = singleHomeViewModelProvider;
  }

  public static MembersInjector<SingleHomeFragment> create(
      Provider<CartToolbarDelegate> cartToolbarDelegateProvider,
      Provider<OperationInfoMapper> operationInfoProvider, Provider<HomeNavigator> homeDelegateProvider,
      Provider<ProviderViewModelFactory<QuantityViewModel>> listViewModelProvider,
      Provider<StatusBarHeightProvider> sessionManagerProvider,
      Provider<ProviderViewModelFactory<MarketingInsert>> singleHomeViewModelProvider) {
    return new SingleHomeFragment_MembersInjector(cartToolbarDelegateProvider, operationInfoProvider,
        homeDelegateProvider, listViewModelProvider, sessionManagerProvider, singleHomeViewModelProvider);
  }

  /**
   * Calls get() on each provider once per call, in a fixed order, so injecting the same fragment
   * twice overwrites every field with what the providers return on the second pass.
   */
  @Override
  public void injectMembers(SingleHomeFragment instance) {
    injectCartToolbarDelegate(instance, cartToolbarDelegateProvider.get());
    injectOperationInfo(instance, operationInfoProvider.get());
    injectHomeDelegate(instance, homeDelegateProvider.get());
    injectListViewModel(instance, listViewModelProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSingleHomeViewModel(instance, singleHomeViewModelProvider.get());
  }

  public static void injectCartToolbarDelegate(
      SingleHomeFragment instance, CartToolbarDelegate cartToolbarDelegate) {
    instance.cartToolbarDelegate = cartToolbarDelegate;
  }

  /**
   * The OperationInfoMapper arrives as operationInfo but is written to the field
   * operationInfoMapper.
   */
  public static void injectOperationInfo(
      SingleHomeFragment instance, OperationInfoMapper operationInfo) {
    instance.operationInfoMapper = operationInfo;
  }

  /**
   * The HomeNavigator passed as homeDelegate is stored in homeNavigator.
   */
  public static void injectHomeDelegate(SingleHomeFragment instance, HomeNavigator homeDelegate) {
    instance.homeNavigator = homeDelegate;
  }

  /**
   * Stores a factory that produces QuantityViewModel instances, not a built view model.
   */
  public static void injectListViewModel(SingleHomeFragment instance,
      ProviderViewModelFactory<QuantityViewModel> listViewModel) {
    instance.listViewModel = listViewModel;
  }

  /**
   * The StatusBarHeightProvider passed as sessionManager is written to statusBarHeightProvider.
   */
  public static void injectSessionManager(SingleHomeFragment instance,
      StatusBarHeightProvider sessionManager) {
    instance.statusBarHeightProvider = sessionManager;
  }

  /**
   * Like listViewModel, this is a factory, here for MarketingInsert, rather than a ready instance.
   */
  public static void injectSingleHomeViewModel(SingleHomeFragment instance,
      ProviderViewModelFactory<MarketingInsert> singleHomeViewModel) {
    instance.singleHomeViewModel = singleHomeViewModel;
  }
}
