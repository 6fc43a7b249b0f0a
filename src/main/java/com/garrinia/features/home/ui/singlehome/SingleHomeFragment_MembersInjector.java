package com.garrinia.features.home.ui.singlehome;

import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.core.utils.StatusBarHeightProvider;
import com.garrinia.features.home.presentation.singlehome.MarketingInsert;
import com.garrinia.features.home.ui.QuantityViewModel;
import com.garrinia.features.home.ui.HomeNavigator;
import com.garrinia.features.home.ui.cart.CartToolbarDelegate;
import com.garrinia.features.home.ui.operationinfo.OperationInfoMapper;

import dagger.MembersInjector;

/**
 * Field injectors for SingleHomeFragment. Each one assigns a field directly, so those fields must
 * not be private.
 */
public final class SingleHomeFragment_MembersInjector implements MembersInjector<SingleHomeFragment> {
  public static void injectCartToolbarDelegate(
      SingleHomeFragment instance, CartToolbarDelegate cartToolbarDelegate) {
    instance.cartToolbarDelegate = cartToolbarDelegate;
  }

  /**
   * The parameter name differs from the field; the value is stored in operationInfoMapper.
   */
  public static void injectOperationInfo(
      SingleHomeFragment instance, OperationInfoMapper operationInfo) {
    instance.operationInfoMapper = operationInfo;
  }

  public static void injectHomeDelegate(SingleHomeFragment instance, HomeNavigator homeDelegate) {
    instance.homeNavigator = homeDelegate;
  }

  public static void injectListViewModel(SingleHomeFragment instance,
      ProviderViewModelFactory<QuantityViewModel> listViewModel) {
    instance.listViewModel = listViewModel;
  }

  /**
   * Despite the method and parameter names, this fills statusBarHeightProvider.
   */
  public static void injectSessionManager(SingleHomeFragment instance,
      StatusBarHeightProvider sessionManager) {
    instance.statusBarHeightProvider = sessionManager;
  }

  public static void injectSingleHomeViewModel(SingleHomeFragment instance,
      ProviderViewModelFactory<MarketingInsert> singleHomeViewModel) {
    instance.singleHomeViewModel = singleHomeViewModel;
  }
}
