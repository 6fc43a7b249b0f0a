/*
 * Hosts the flash sales navigation graph and acts as the dependency provider and flow navigator
 * for the fragments inside it. onAttach fills the dependency map, mapping every listed dependency
 * interface to one FlashSalesComponentDependencies, and takes a FlowNavigator from that same
 * object. onViewCreated sets the graph using SalesViewModelArgs built from the arguments, then
 * hands the navigator a NavHolder, which onDestroyView clears again. Share information requests
 * are forwarded to the master-detail child fragment, and flow navigation requests go to the
 * navigator.
 */
package com.dornero.flashsales.uiv2

import flownavigation.FlowNavigator
import flownavigation.NavHolder

import salesargs.SalesViewModelArgs as ProductViewHolder

import com.garrinia.app.injection.ComponentProvider

import com.dornero.flashsales.core.FlashSaleNavigation as VbiHeaderViewHolder

import salesargs.SalesViewModelArgs

import com.dornero.flashsales.core.di.FlashSalesComponentDependencies

import maps.MapFactory

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.NavHostFragment

import com.dornero.vpcore.route.RouteBundles as AddressResultHelper

import com.dornero.catalog.di.CatalogDependencies
import com.dornero.flashsales.core.ToFlowNavigatable
import com.dornero.flashsales.core.di.ComponentDependencies
import com.dornero.flashsales.core.di.HasComponentDependencies
import com.dornero.flashsales.home.di.SalesHomeDependencies
import com.dornero.flashsales.home.ui.CatalogShareInfoDelegate
import com.dornero.flashsales.productdetails.di.agecinfo.AgecInfoDependencies
import com.dornero.flashsales.productdetails.di.bundle.BundleDependencies
import com.dornero.flashsales.productdetails.di.catalogdiscovery.CatalogResultDependencies
import com.dornero.flashsales.productdetails.di.container.ProductsContainerDependencies
import com.dornero.flashsales.productdetails.di.delivery.DeliveryInfoDependencies
import com.dornero.flashsales.productdetails.di.ecopart.EcoPartDependencies
import com.dornero.flashsales.productdetails.di.environmentproperties.EnvironmentPropertiesDependencies
import com.dornero.flashsales.productdetails.di.multipayment.MultiPaymentDependencies
import com.dornero.flashsales.productdetails.di.reinsurance.ReinsuranceDependencies
import com.dornero.flashsales.productdetails.di.sellerinfo.SellerInfoDependencies
import com.dornero.flashsales.productdetails.di.vbi.VbiTermsDependencies
import com.dornero.flashsales.start.di.SalesDependencies
import com.dornero.flashsales.ui.FlashSalesMasterDetailFlowFragment
import com.dornero.flashsales.ui.di.MasterDetailFlowDependencies
import com.dornero.productselection.di.ProductOptionsDependencies
import com.dornero.flashsales.core.share.ShareSaleDetails as ShareInformation

import com.garrinia.core.utils.kotlinx.android.view.ActivityFlowObserver

import com.garrinia.R

import java.util.Collections
import java.util.LinkedHashMap

import javax.inject.Inject

class FlashSalesFragment : NavHostFragment(), HasComponentDependencies, ToFlowNavigatable,
    CatalogShareInfoDelegate {

    /**
     * Assigned in onAttach; maps each dependency interface class to the object that implements it.
     */
    @Inject
    override lateinit var dependencies: @JvmSuppressWildcards Map<Class<out ComponentDependencies>, ComponentDependencies>

    @Inject
    lateinit var navigator: FlowNavigator

    /**
     * requireArguments throws if the fragment has no arguments, and the !! throws if nothing is
     * stored under PARAMETER_KEY.
     */
    private val args: Lazy<ProductViewHolder> = lazy {
        BundleCompat.getParcelable(requireArguments(), AddressResultHelper.PARAMETER_KEY, ProductViewHolder::class.java)!!
    }

    /**
     * Built on first access in onViewCreated, after the host has its navController, and reused on
     * any later view creation of this fragment instance.
     */
    private val navHolder: Lazy<NavHolder> = lazy {
        val host = requireActivity() as AppCompatActivity
        val navController = navController
        NavHolder(host, navController)
    }

    override fun onShareInformation(shareInformation: ShareInformation?) {
        val childFragmentManager = childFragmentManager

        // first() throws NoSuchElementException when the child fragment manager holds no
        // fragments. The safe cast below skips the call when the first child is not the
        // master-detail fragment.
        val fragment = childFragmentManager.fragments.first()

        val masterDetailFlowFragment = fragment as? FlashSalesMasterDetailFlowFragment

        masterDetailFlowFragment?.showShareInformation(shareInformation)
    }

    override fun onAttach(context: Context) {
        val dependencies = FlashSalesComponentDependencies(ComponentProvider.get())

        // Every dependency interface used by the flow is served by the same component
        val map: MutableMap<Class<out ComponentDependencies>, ComponentDependencies> =
            LinkedHashMap(MapFactory.initialCapacity(16))
        map[SalesHomeDependencies::class.java] = dependencies
        map[CatalogDependencies::class.java] = dependencies
        map[SalesDependencies::class.java] = dependencies
        map[ProductsContainerDependencies::class.java] = dependencies
        map[ProductOptionsDependencies::class.java] = dependencies
        map[DeliveryInfoDependencies::class.java] = dependencies
        map[ReinsuranceDependencies::class.java] = dependencies
        map[EcoPartDependencies::class.java] = dependencies
        map[SellerInfoDependencies::class.java] = dependencies
        map[MultiPaymentDependencies::class.java] = dependencies
        map[MasterDetailFlowDependencies::class.java] = dependencies
        map[EnvironmentPropertiesDependencies::class.java] = dependencies
        map[AgecInfoDependencies::class.java] = dependencies
        map[CatalogResultDependencies::class.java] = dependencies
        map[VbiTermsDependencies::class.java] = dependencies
        map[BundleDependencies::class.java] = dependencies
        // Exposed as an unmodifiable view, so holders of the map cannot add or replace entries.
        // LinkedHashMap keeps them in the order listed above.
        this.dependencies = if (map.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(map)
        // The navigator comes from the same component that serves every dependency interface.
        navigator = dependencies.flowNavigatorProvider.get()

        // Both fields are set before the superclass's attach handling runs.
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down, so the navigator keeps no NavHolder tied to the
        // destroyed view. onViewCreated sets it again.
        navigator.navHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActivityFlowObserver.attach(view)

        // Copies first and second into a fresh SalesViewModelArgs, which toBundle turns into the
        // start arguments of the graph.
        val salesViewModelArgs = SalesViewModelArgs(args.value.first, args.value.second)

        navController.setGraph(
            navController.navInflater.inflate(R.xml.sales_flow),
            AddressResultHelper.toBundle(salesViewModelArgs)
        )

        // Set only after the graph exists, so any navigation the navigator performs reaches a
        // controller that already has a graph.
        navigator.navHolder = navHolder.value
    }

    /**
     * Flow navigation requests from the children are passed straight to the navigator.
     */
    override fun navigate(flow: VbiHeaderViewHolder) {
        navigator.navigate(flow)
    }
}
