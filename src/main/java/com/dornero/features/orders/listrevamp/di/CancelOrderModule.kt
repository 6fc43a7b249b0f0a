package com.dornero.features.orders.listrevamp.di

import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.features.orders.listrevamp.data.remote.OrdersRemoteDataSourceImpl
import com.dornero.features.orders.listrevamp.data.repository.OrdersRepositoryImpl
import com.dornero.features.orders.listrevamp.presentation.OrderListAnalytics
import com.dornero.features.orders.listrevamp.presentation.OrderListFragment
import com.dornero.features.orders.listrevamp.presentation.OrderListViewModel
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.schedulers.DefaultCoroutineDispatchers
import com.dornero.vpcore.ui.SystemBarsIconsColorModifier
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.router.intentbuilder.HelpIntentFactory

/**
 * Injects the order list: its view model over the member's orders (signed web service from
 * [loader]) and the app's services from [appComponent].
 */
class CancelOrderModule(
    private val loader: ShippingDiscountLoader,
    private val appComponent: ApplicationComponent,
) {

    fun inject(fragment: OrderListFragment) {
        val dispatchers = DefaultCoroutineDispatchers()
        val repository = OrdersRepositoryImpl(OrdersRemoteDataSourceImpl(loader.orderListService(appComponent)))
        val analytics = OrderListAnalytics(appComponent.mixPanelManager())
        fragment.translationTool = appComponent.getTranslationTool()
        fragment.factory = AccountManagementFactory(appComponent.getTranslationTool(), appComponent.getLinkRouter(), null)
        fragment.dispatchers = dispatchers
        fragment.viewModelFactory = ViewModelFactoryProvider { OrderListViewModel(repository, analytics, dispatchers) }
        fragment.deepLinkFactory = DeepLinkFactory
        fragment.helpIntentFactory = HelpIntentFactory(appComponent.getRouter())
        fragment.linkRouter = appComponent.getLinkRouter()
        fragment.systemBarsIconsColorModifier = SystemBarsIconsColorModifier()
    }
}
